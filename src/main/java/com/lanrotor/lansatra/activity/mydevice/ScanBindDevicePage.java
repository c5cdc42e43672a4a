/*
 * Runs a scan-then-bind screen. A scan result in the "result" extra, read at onCreate or
 * onNewIntent, is stored in imeiForG1 and pwd and shown in the labels, and it switches btn_confirm
 * to the activate text. Without a scan result the button offers scanning instead. A connectivity
 * receiver, registered in onCreate and unregistered in onDestroy, sends a G2DeviceInfoReq over the
 * Mina client when the phone is on a LansaTra wifi and otherwise resets the device views. Binding
 * sends the stored values with flag, and the reply code leads to a dialog, a toast or a confirmed
 * retry with flag 0.
 */
package com.lanrotor.lansatra.activity.mydevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.lanrotor.lansatra.activity.splash.PerfectInfomationPage;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.ixvonia.sdk.utils.MinaClientWrap;
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoReq;
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp;
import com.lanrotor.lansatra.util.DeviceUtil;
import com.lanrotor.lansatra.util.DialogUtil;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.lanrotor.lansatra.util.ToastUtil;
import com.ixvonia.sdk.common.mina.utils.WifiUtil;
import com.lanrotor.zbar.lib.CaptureActivity;

import org.apache.http.Header;

/**
 * 绑定设备页面-有四种状态界面 1.初次来，2，网络未连接，3网络已连接，4.扫码信息返回
 * 
 */
public class ScanBindDevicePage extends BaseActivity implements View.OnClickListener {
	public static int device_login_progress;
	private static final String TAG = ScanBindDevicePage.class.getSimpleName();
	ImageView iv_device_tips;
	TextView tv_device_imei;
	TextView tv_device_name;
	TextView tv_skip;
	Button btn_confirm;
	ViewGroup layout_wifi_tips;
	TextView tv_tips,tv_scan_tips;

	private Handler mHandler = new Handler();

	/**
	 * Both stay null until a scan result arrives; doBindTerminal returns without sending while
	 * either is empty.
	 */
	private String imeiForG1, pwd;
	
	private boolean mNeedSkip;//true：正常进入到主页;false:代表从设置页面进入 
	
	//已绑定时确认后置为0，强制再次绑定
	private int flag=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_bind_device,
				R.string.title_bind_device);

		// The receiver must be registered before any broadcast can reach it; onDestroy unregisters
		// it, so the two calls stay paired over the activity's lifetime.
		reqisterMinaAndNetworkReceiver();

		processScanResult();

		updateWifiViewsTips();
		// mNeedSkip decides whether a confirmed bind moves on to PerfectInfomationPage, and it is
		// forwarded to the scanner. INVISIBLE keeps the skip link's space in the layout, unlike
		// GONE.
		mNeedSkip = getIntent().getBooleanExtra("needSkip",false);
		if(mNeedSkip){
			tv_skip.setVisibility(View.VISIBLE);
		}else{
			tv_skip.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unreqisterMinaAndNetworkReceiver();
	}

	private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				NetworkInfo.State wifiState = null;
				NetworkInfo.State mobileState = null;
				wifiState = WifiUtil.getNetworkState(context,
						ConnectivityManager.TYPE_WIFI);
				mobileState = WifiUtil.getNetworkState(context,
						ConnectivityManager.TYPE_MOBILE);

				Log.d(TAG, "网络状态发生变化 wifi=" + wifiState + ",mobile=" + mobileState);
				// Either transport being connected counts as online. A device info request goes
				// out only when the current wifi is a LansaTra device; otherwise the page falls
				// back to the unconnected state.
				if (NetworkInfo.State.CONNECTED == wifiState
						|| NetworkInfo.State.CONNECTED == mobileState) {
					Log.d(TAG, "网络连接成功！");
					boolean validDevice = DeviceUtil.isLansaTraWifi(context);
					if(validDevice){
						MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2DeviceInfoReq());
					}else{
						updateDeviceSSIDView(false);
						updateViewsByUnconnectedDevice();
					}
				} else if (NetworkInfo.State.DISCONNECTED == wifiState
						|| NetworkInfo.State.UNKNOWN == wifiState
						|| NetworkInfo.State.DISCONNECTED == mobileState
						|| NetworkInfo.State.UNKNOWN == mobileState) {
					Log.d(TAG, "网络连接断开！");
					updateDeviceSSIDView(false);
					updateViewsByUnconnectedDevice();
				}
			}
		}
	};

	/**
	 * Only CONNECTIVITY_ACTION is filtered, so mNetworkReceiver's action check always passes for
	 * broadcasts arriving through this registration.
	 */
	private final void reqisterMinaAndNetworkReceiver() {
		IntentFilter filter = new IntentFilter();

		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetworkReceiver, filter);
	}

	private final void unreqisterMinaAndNetworkReceiver() {
		unregisterReceiver(mNetworkReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent lets processScanResult see the new extras. Resetting flag to 1 makes any
		// conflict for the newly scanned device be confirmed again.
		setIntent(intent);
		flag = 1;
		processScanResult();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * If the current intent still carries a scan result, processScanResult writes the IMEI label
	 * back and hides tv_scan_tips again. That undoes the first two steps, so only the no-result
	 * case keeps the cleared state.
	 */
	private void updateViewsByUnconnectedDevice() {
		tv_device_imei.setText("");
		tv_scan_tips.setVisibility(View.VISIBLE);
		updateWifiViewsTips();
		processScanResult();
	}

	private void updateDeviceSSIDView(boolean validDevice) {
		String ssid = null;
		// The SSID comes back from WifiManager wrapped in quotes, so "abc" becomes abc; a missing
		// or empty SSID shows the unknown string instead.
		if(validDevice && DeviceUtil.isLansaTraWifi(this)){
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ssid = (null==wifiInfo)?null:wifiInfo.getSSID();
			if(ssid != null){
				ssid = ssid.replaceAll("\"", "");
			}
			if(TextUtils.isEmpty(ssid)){
				ssid = getString(R.string.unknown);
			}
		}
		
		// ssid stays null unless validDevice is true and the wifi is a LansaTra device. A null
		// ssid blanks the label.
		if(ssid != null){
			tv_device_name.setText(getString(R.string.mydevice_lbl_device_name)+":" + ssid);
		}else{
			tv_device_name.setText("");
		}
	}

	private void updateWifiViewsTips() {
	}

	private void processScanResult() {
		Intent intent = getIntent();
		String[] result = getIntent().getStringArrayExtra("result");
		if (result != null) {
			Log.d("SCANNIN_GREQUEST_CODE", result.toString());
			// Both entries are needed, so the array must hold at least two elements.
			imeiForG1 = result[0];
			pwd = result[1];
			//设备名称:未知
			tv_device_name.setText(getString(R.string.mydevice_lbl_device_name)+":未知");
			//设备IMEI:1234567890
			tv_device_imei.setText(getString(R.string.mydevice_lbl_device_imei)+":" + result[0]);
			// The button text doubles as page state: onClick compares it with the btn_activate
			// string to choose between binding and opening the scanner, so the two must stay in
			// sync.
			btn_confirm.setText(R.string.btn_activate);
			tv_scan_tips.setVisibility(View.GONE);
			iv_device_tips.setImageResource(R.drawable.bind_device_connect_tips);
		} else {
			tv_scan_tips.setVisibility(View.VISIBLE);
			btn_confirm.setText(R.string.scan_device_qrcode);
			iv_device_tips.setImageResource(R.drawable.bind_device_scan_tips);
		}
	}

	private G2DeviceInfoRsp mDeviceInfo;

	@Override
	protected void findViews() {
		tv_device_imei = (TextView) find(R.id.tv_device_imei);
		tv_device_name = (TextView) find(R.id.tv_device_name);
		layout_wifi_tips = (ViewGroup) find(R.id.layout_wifi_tips);
		iv_device_tips = (ImageView) find(R.id.iv_device_tips);
		btn_confirm =(Button) find(R.id.btn_confirm);
		tv_skip =(TextView) find(R.id.tv_skip);
		tv_tips=(TextView) find(R.id.tv_tips);
		tv_scan_tips=(TextView) find(R.id.tv_scan_tips);
		// ISFIRSTGUID defaults to true, so the skip link shows when the preference has never been
		// written.
		if(SharedPreferencesUtils.getBoolean(ScanBindDevicePage.this, "ISFIRSTGUID", true)){
			tv_skip.setVisibility(View.VISIBLE);
		}else{
			tv_skip.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListener() {
		btn_confirm.setOnClickListener(this);
		tv_skip.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			TextView tv = (TextView)v;
			if(getString(R.string.btn_activate).equals(tv.getText().toString())){
				doBindTerminal();
			}else{
				// The extras tag the scan as started from device binding and carry mNeedSkip along
				// with it.
				final Intent it = new Intent(this, CaptureActivity.class);
				it.putExtra("extra_type_from",
						"type_from_bind_device");
				it.putExtra("needSkip", mNeedSkip);
				startActivity(it);
			}
			break;
		case R.id.tv_skip:
			// Skip always opens PerfectInfomationPage and closes this page, whatever mNeedSkip
			// holds.
			startActivity(new Intent(ScanBindDevicePage.this, PerfectInfomationPage.class));
			finish();
			break;
		}
	}
	
	//绑定设备
		private void doBindTerminal() {
			if(TextUtils.isEmpty(imeiForG1) || TextUtils.isEmpty(pwd)){
				return;
			}
			
			RequestHelper.bindTerminal(imeiForG1,pwd,flag,new HttpClientUtil.BaseTextHttpResponseHandler(){
				@Override
				public void onStart() {
					super.onStart();
					showLoadingDialog();
				}
				@Override
				public void onFinish() {
					super.onFinish();
					hideLoadingDialog();
				}

				@Override
				public void doSuccessCallback(Header[] headers, String responseBody) {
					if (UApplication.isNoLoginStatus(getApplication(),
							responseBody, true)) {
						return;
					}
					// The reply is compared as received, without trimming, so a reply with extra
					// whitespace or a null body matches no code and ends at the generic
					// activate-failed toast.
					if ("h_successful".equals(responseBody)) {
						// This dialog takes plain strings for its two texts. Yes moves on to
						// PerfectInfomationPage only when mNeedSkip is true, and it finishes this
						// page either way.
						DialogUtil.createTextQADialog(ScanBindDevicePage.this,getString(R.string.bind_success_please_reboot),getString(R.string.device_reboot_account_online),new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								if(mNeedSkip){
									redirectActivity(PerfectInfomationPage.class);
								}
								finish();
							}
						});
					}else if("tml003".equals(responseBody)){
						ToastUtil.showFailureTips(ScanBindDevicePage.this, getString(R.string.Can_not_find_the_IMEI_of_device));
					}else if("tml004".equals(responseBody)){
						ToastUtil.showFailureTips(ScanBindDevicePage.this, getString(R.string.Activate_failed_IMEI_or_PWD_error));
					}else if("tml005".equals(responseBody)){
						// tml005, tml006, tml007 and tml011 each ask for confirmation. Yes retries
						// with flag 0 through doBindTerminal, which reuses the stored imeiForG1
						// and pwd rather than any input field.
						DialogUtil.createTextQADialog(ScanBindDevicePage.this,R.string.Activate_this_device_will_disconnect_the_LansaTra_service_from_your_former_device_Do_you_confirm,null,null,new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								// flag stays 0 for later attempts until a new scan arrives.
								flag=0;
								doBindTerminal();
							}
						});
					}else if("tml007".equals(responseBody)){
						DialogUtil.createTextQADialog(ScanBindDevicePage.this,R.string.Current_device_has_been_activated_by_another_account_cotinue_to_activate,null,null,new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								flag=0;
								doBindTerminal();
							}
						});
					}else if("tml006".equals(responseBody)){
						DialogUtil.createTextQADialog(ScanBindDevicePage.this,R.string.Activation_only_works_on_one_device_at_one_time_are_you_sure_to_deactivate_the_current_device_and_activate_a_new_one,null,null,new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								flag=0;
								doBindTerminal();
							}
						});
					}else if("tml008".equals(responseBody)){
						// tml008, tml009 and tml010 end the attempt with a toast and no retry.
						ToastUtil.showFailureTips(ScanBindDevicePage.this, getString(R.string.You_have_activated_the_device));
					}else if("tml009".equals(responseBody)){
						ToastUtil.showFailureTips(ScanBindDevicePage.this, getString(R.string.the_device_is_locked));
					}else if("tml010".equals(responseBody)){
						ToastUtil.showFailureTips(ScanBindDevicePage.this, getString(R.string.your_account_is_a_group));
					}else if("tml011".equals(responseBody)){
						DialogUtil.createTextQADialog(ScanBindDevicePage.this,R.string.Activate_this_device_will_disconnect_the_LansaTra_service_from_your_former_device_Do_you_confirm,null,null,new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								flag=0;
								doBindTerminal();
							}
						});
					} else{
						// Any other reply, including an unrecognised code, gets the generic
						// activate-failed toast.
						ToastUtil.showFailureTips(ScanBindDevicePage.this, getString(R.string.activate_failed));
					}
				}

				@Override
				public void doFailureCallback(int statusCode,
						Header[] headers, String responseBody, Throwable error) {
					super.doFailureCallback(statusCode, headers, responseBody,
							error);
					// While the phone is still on a LansaTra device wifi, the failure tip asks the
					// user to switch networks instead of showing the generic busy message.
					if (DeviceUtil.isLansaTraWifi(ScanBindDevicePage.this)) {
						ToastUtil.showFailureTips(ScanBindDevicePage.this,
								getString(R.string.network_err_connect_other_network));
					}else{
					    ToastUtil.showFailureTips(ScanBindDevicePage.this, getString(R.string.network_busy_try_again_later));
					}
				}
				
			});
		}
}
