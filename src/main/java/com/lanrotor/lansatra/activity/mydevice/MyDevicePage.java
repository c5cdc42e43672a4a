/*
 * Shows the account's bound device and the state of the device reachable over the phone's Wi-Fi,
 * and runs a login of that device with account details passed in the intent. On create it drops
 * the shared socket client's connection, registers for connectivity broadcasts and EventBus
 * events, starts a 10-second poll for device info, and fetches the bound device from the server.
 * Device replies arrive as onEventMainThread events; a device-info reply records the connected
 * IMEI and, when a login was requested, starts a chain of auth, optional logout and login tracked
 * by requestLogin, pendingLogin and requestLogoutForLogin. updateViewsByData compares mBindImei
 * with mConnectedImei to choose the bound-connected, bound-unconnected or unbound layout.
 * Unbinding is a server request that may ask the user to confirm and then resend with flag 0.
 */
package com.lanrotor.lansatra.activity.mydevice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.lanrotor.lansatra.dialog.TipsDialog;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.ixvonia.sdk.utils.MinaClientWrap;
import com.ixvonia.sdk.common.mina.msg.FotaDiagIMEIRsp;
import com.ixvonia.sdk.common.mina.msg.FotaDiagNetworkReq;
import com.ixvonia.sdk.common.mina.msg.FotaDiagNetworkRsp;
import com.ixvonia.sdk.common.mina.msg.G2AuthReq;
import com.ixvonia.sdk.common.mina.msg.G2AuthRsp;
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoReq;
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp;
import com.lanrotor.lansatra.mina.msg.G2LoginReq;
import com.ixvonia.sdk.common.mina.msg.G2LoginRsp;
import com.ixvonia.sdk.common.mina.msg.G2LogoutReq;
import com.ixvonia.sdk.common.mina.msg.G2LogoutRsp;
import com.ixvonia.sdk.common.mina.msg.G2Rsp;
import com.lanrotor.lansatra.util.DeviceUtil;
import com.lanrotor.lansatra.util.DialogUtil;
import com.ixvonia.sdk.common.mina.utils.JsonHelper;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.lanrotor.lansatra.util.ToastUtil;
import com.ixvonia.sdk.common.mina.utils.WifiUtil;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

/**
 * 设备页面
 * 
 */
public class MyDevicePage extends BaseActivity {

	/**
	 * Static, so the value is shared by every instance of this page; processG2LoginResponse sets
	 * it to 3 when login starts, and mDeviceLoginTask advances it.
	 */
	static public int device_login_progress;
	ProgressBar pbar;
	TextView tv_bind_tips;
	TextView tv_device_battery;
	TextView tv_device_signal;
	TextView tv_device_stat;
	ImageView iv_device_stat;
	TextView tv_device_name;
	TextView tv_device_imei;
	TextView tv_login_new_device;
	Button btn_scan_login;

	ViewGroup layout_device_cancel;
	ViewGroup layout_device_info;
	ViewGroup layout_not_login;
	ViewGroup layout_bind;
	private static final String TAG = MyDevicePage.class.getSimpleName();
	private Handler mHandler = new Handler();

	/**
	 * Each run adds 1 but stops advancing once the value plus 15 would pass the bar's max (with
	 * max 100 it stops at 85), then reposts itself after 0 to 799 ms. It keeps running until
	 * stopDeviceLoginTask removes it.
	 */
	private Runnable mDeviceLoginTask = new Runnable() {
		@Override
		public void run() {
			int add = device_login_progress + 1;
			if (add + 15 <= pbar.getMax()) {
				device_login_progress = add;
				pbar.setProgress(add);
			}
			// 控制进度时间
			mHandler.postDelayed(this, (int) (Math.random() * 800));
		}
	};
	/**
	 * Every 10 s, when DeviceUtil.isLansaTraWifiAndGetIP returns true, it asks the device for
	 * status: G2DeviceInfoReq for G2 clients, FotaDiagNetworkReq otherwise. Replies come back
	 * through the onEventMainThread overloads. It reposts itself whether or not a request was
	 * sent.
	 */
	private Runnable mQuerySignalTask = new Runnable() {
		@Override
		public void run() {
			boolean hasSend = DeviceUtil
					.isLansaTraWifiAndGetIP(getApplication());
			if (hasSend) {
				if (MinaClientWrap.Companion.getInstance().getClient().isG2Device()) {
					G2DeviceInfoReq req = new G2DeviceInfoReq();
					MinaClientWrap.Companion.getInstance().getClient().sendMessage(req);
				} else {
					FotaDiagNetworkReq req = new FotaDiagNetworkReq();
					MinaClientWrap.Companion.getInstance().getClient().sendMessage(req);
				}
			}
			Log.d(TAG, "定时查询设备信号：hasSend=" + hasSend);
			mHandler.postDelayed(this, 10 * 1000);
		}
	};

	/** 绑定的设备信息 */
	private JSONObject mBindDeviceInfo;
	/** 绑定的设备IMEI号 */
	protected String mBindImei;
	/** 当前连接的设备的IMEI号:可能有值与mBindImei不一致 */
	protected String mConnectedImei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_my_device,
				R.string.title_my_device);

		// The client is a process-wide singleton reached through MinaClientWrap, and every send on
		// this page goes through it; its current connection is dropped on entry.
		MinaClientWrap.Companion.getInstance().getClient().disconnect();

		// Must be paired with unreqisterMinaAndNetworkReceiver in onDestroy; registering with
		// EventBus is what routes the onEventMainThread methods below.
		reqisterMinaAndNetworkReceiver();
		startQuerySignalTask();
		// The bar stays hidden until a login response with status 1 starts the progress task.
		pbar.setVisibility(View.GONE);

		doSelectBind();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregisters and stops the 10 s poll so queued Handler posts no longer reach this
		// activity; the login progress task is stopped earlier, in onPause.
		unreqisterMinaAndNetworkReceiver();
		stopQuerySignalTask();

	}

	/**
	 * 查询绑定设备
	 */
	private void doSelectBind() {
		// An empty response means no bound device, and mBindDeviceInfo becomes null. Non-empty
		// text that JsonHelper cannot parse also leaves it null, but sets returnError. mBindImei
		// is only overwritten when info was parsed, so an empty response keeps any earlier value.
		RequestHelper.getBindTerminalInfo(new HttpClientUtil.BaseTextHttpResponseHandler() {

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
			public void doSuccessCallback(Header[] headers, String response) {
				// When UApplication.isNoLoginStatus accepts the response, the page closes without
				// touching the views.
				if (UApplication
						.isNoLoginStatus(getApplication(), response, true)) {
					finish();
					return;
				}

				boolean returnError = false;
				if (TextUtils.isEmpty(response)) {
					mBindDeviceInfo = null;
				} else {
					JSONObject jsonObject = JsonHelper.parseObject(response);
					mBindDeviceInfo = jsonObject;
					if (mBindDeviceInfo == null) {
						returnError = true;
					}
				}

				if (mBindDeviceInfo != null) {
					mBindImei = mBindDeviceInfo.getString("imei");
				}
				// Passing null means no device reply is at hand, so battery and signal are not
				// filled here.
				updateViewsByData(null);

				if (returnError) {
					ToastUtil.showFailureTips(MyDevicePage.this,
							getString(R.string.return_content_unknown));
				}
			}

			@Override
			public void doFailureCallback(int statusCode, Header[] headers,
					String responseString, Throwable e) {
				super.doFailureCallback(statusCode, headers, responseString,
						e);
				// The bound state is left unchanged on an HTTP failure; only a toast is shown.
				System.out
						.println(statusCode + "," + responseString);
				e.printStackTrace();
				ToastUtil.showFailureTips(MyDevicePage.this,
						getString(R.string.connection_failed));
			}

		});
	}

	private void startDeviceLoginTask() {

		// Removing first keeps at most one copy of the runnable queued; without it repeated starts
		// would make the bar advance faster.
		stopDeviceLoginTask();
		pbar.setVisibility(View.VISIBLE);
		mHandler.post(mDeviceLoginTask);
	}

	private void stopDeviceLoginTask() {
		pbar.setVisibility(View.GONE);
		mHandler.removeCallbacks(mDeviceLoginTask);
	}

	private void startQuerySignalTask() {
		// Same guard as startDeviceLoginTask, so a second start never doubles the 10 s polling.
		stopQuerySignalTask();
		mHandler.post(mQuerySignalTask);
	}

	private void stopQuerySignalTask() {
		mHandler.removeCallbacks(mQuerySignalTask);
	}

	public void onClick(View v) {
		// Only the deactivate row is handled; the unbind request is sent only after the user
		// confirms the dialog.
		switch (v.getId()) {
		case R.id.layout_device_cancel:
			DialogUtil.createTextQADialog(MyDevicePage.this,
					R.string.Confirm_to_deactivate_the_device, null, null,
					new DialogUtil.OnClickYesListener() {

						@Override
						public void onClickYes() {
							doRemoveTerminal();

						}
					});
			break;
		}
	}

	/**
	 * Sent with the unbind request. It starts at 1 and is set to 0 only after the user confirms
	 * the tml011 prompt; it stays 0 for later unbind attempts on this instance.
	 */
	private int flag = 1;

	private void doRemoveTerminal() {
		// The reply is plain text. "h_successful" clears the bound state; either language of
		// "device in use", "tml011" and "tml009" each get their own handling, and any other text
		// gets a generic failure toast.
		RequestHelper.unbindTerminal(flag, new HttpClientUtil.BaseTextHttpResponseHandler() {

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
			public void doSuccessCallback(Header[] headers, String response) {
				if (UApplication
						.isNoLoginStatus(getApplication(), response, true)) {
					// Unlike doSelectBind, the page stays open on this path.
					return;
				}

				System.out.println("解绑返回--" + response);
				if ("h_successful".equals(response)) {
					ToastUtil.showSuccessTips(MyDevicePage.this,
							getString(R.string.Deactivate_successfully));
					// Clearing mBindImei makes updateViewsByData take the unbound branch and show
					// the scan-login views.
					mDeviceInfo = null;
					mBindImei = null;
					updateViewsByData(null);
				} else if ("The device is in use!".equals(response)
						|| "该设备正在使用中!".equals(response)) {
					ToastUtil.showFailureTips(MyDevicePage.this,
							getString(R.string.Deactivate_failed_the_device_is_in_use));
				}
				else if ("tml011".equals(response)) {
					DialogUtil
							.createTextQADialog(
									MyDevicePage.this,
									R.string.Deactivate_will_disconnect_LansaTra_service_Do_you_confirm,
									null, null, new DialogUtil.OnClickYesListener() {

										@Override
										public void onClickYes() {
											// flag must be 0 before the recursive call so the
											// resent request carries the user's confirmation.
											flag = 0;
											doRemoveTerminal();
										}
									});

				}
				// 设备被锁
				else if ("tml009".equals(response)) {
					ToastUtil
							.showFailureTips(
									MyDevicePage.this,
									getString(R.string.Deactivate_failed_the_device_is_locked));
				} else {
					ToastUtil.showFailureTips(MyDevicePage.this,
							getString(R.string.deactivate_failed));
				}

			}

			@Override
			public void doFailureCallback(int statusCode, Header[] headers,
					String responseString, Throwable e) {
				super.doFailureCallback(statusCode, headers, responseString,
						e);
				System.out
						.println(statusCode + "," + responseString);
				e.printStackTrace();
				ToastUtil.showFailureTips(MyDevicePage.this,
						getString(R.string.connection_failed));
			}

		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, onResume would keep reading the first intent's extras after the page
		// is brought back with new ones.
		setIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

		Intent intent = getIntent();
		// A login request arrives as non-empty "account" and "password" extras; any other extras,
		// such as countryCode, are copied along with them into mLoginInfo.
		String account = intent.getStringExtra("account");
		String pwd = intent.getStringExtra("password");
		Bundle loginInfo = intent.getExtras();
		Log.d(TAG, "onResume() --mG2LoginInfo=" + (loginInfo != null ? loginInfo.keySet() : null));
		if ( loginInfo != null && !TextUtils.isEmpty( account) && !TextUtils.isEmpty(pwd)) {
			// The copy keeps the credentials after the intent's own extras are blanked below, and
			// it is also what a later retry reuses.
			mLoginInfo = new Bundle(loginInfo);
		}
		if ( !TextUtils.isEmpty( account) && !TextUtils.isEmpty(pwd)) {
			Log.d(TAG, "device login-----accountName=" + account);
			// requestLogin is consumed by the next G2DeviceInfoRsp, which starts the auth step;
			// the device-info request sent here triggers that reply.
			requestLogin = true;
			G2DeviceInfoReq req = new G2DeviceInfoReq();
			MinaClientWrap.Companion.getInstance().getClient().sendMessage(req);
			// Blanking the extras makes the isEmpty checks fail on the next resume, so the same
			// login is not started twice.
			intent.putExtra("account", "");
			intent.putExtra("password", "");
			
		}
	}

	private String getG2AuthToken(Context context) {
		// Tokens are stored per key "G2_TOKEN" plus the MAC from WifiUtil.tryGetMAC; the G2AuthRsp
		// handler writes under the same key, and callers treat an empty result as no token.
		String key = WifiUtil.tryGetMAC(context);
		String token = SharedPreferencesUtils.getString(context, "G2_TOKEN"
				+ key);
		return token;
	}

	/**
	 * requestLogin is set in onResume and cleared by the next device-info reply. pendingLogin is
	 * set when G2AuthReq is sent and cleared only when a usable token arrives.
	 */
	private boolean requestLogin;
	private boolean pendingLogin;

	@Override
	public void onPause() {
		super.onPause();
		// The progress animation is not restarted on resume; it restarts only when another status
		// 1 login response arrives.
		stopDeviceLoginTask();
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();

	}

	private final void reqisterMinaAndNetworkReceiver() {

		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetworkReceiver, filter);
		
		EventBus.getDefault().register(this);
	}

	private final void unreqisterMinaAndNetworkReceiver() {
		unregisterReceiver(mNetworkReceiver);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * If either Wi-Fi or mobile is connected, it asks for device info when on the device's Wi-Fi,
	 * otherwise it clears the connected IMEI. If neither is connected, it clears only when one of
	 * them is DISCONNECTED or UNKNOWN. With both CONNECTING, nothing changes.
	 */
	private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				// Mobile 2G、3G
				NetworkInfo.State mobile = WifiUtil.getNetworkState(context,
						ConnectivityManager.TYPE_MOBILE);
				NetworkInfo.State wifi = WifiUtil.getNetworkState(context,
						ConnectivityManager.TYPE_WIFI);

				Log.d(TAG, "网络状态发生变化 " + "wifi=" + wifi + "," + "mobile="
						+ mobile);

				if (State.CONNECTED == wifi || State.CONNECTED == mobile) {
					Log.d(TAG, "网络连接成功！");
					boolean isLansaTraWifi = DeviceUtil.isLansaTraWifi(context);

					if (isLansaTraWifi) {
						G2DeviceInfoReq q = new G2DeviceInfoReq();
						MinaClientWrap.Companion.getInstance().getClient().sendMessage(q);
					} else {
						// Any connection other than the device's Wi-Fi cannot reach the device, so
						// the bound device is shown as unconnected.
						mConnectedImei = null;
						updateViewsByData(null);
					}
				} else {

					if (State.DISCONNECTED == wifi || State.UNKNOWN == wifi
							|| State.DISCONNECTED == mobile
							|| State.UNKNOWN == mobile) {
						Log.d(TAG, "网络连接断开！");
						mConnectedImei = null;
						updateViewsByData(null);
					}
				}

			}
		}
	};

	/**
	 * mDeviceInfo holds the last G2DeviceInfoRsp; the auth handler reads its login status and
	 * default-account flag. requestLogoutForLogin marks that a logout was sent only to make way
	 * for a login.
	 */
	private G2DeviceInfoRsp mDeviceInfo;
	private Bundle mLoginInfo;
	private boolean requestLogoutForLogin;

	private void listenLoadingDialogHide() {
		// Removing before posting restarts the 20 s timeout on each call instead of stacking
		// several; both runnables share iv_device_stat's queue, where
		// removelistenLoadingDialogHide cancels them.
		iv_device_stat.removeCallbacks(listenLoadingDialogTask);
		iv_device_stat.postDelayed(listenLoadingDialogTask, 20 * 1000);
	}

	private void sendLoginMsgToDevice(boolean isDelay) {
		// It returns silently without mLoginInfo or with an empty account or password. Otherwise
		// it shows the loading dialog, arms the 20 s timeout, and sends G2LoginReq after 8 s
		// (isDelay true) or 1 s; a missing countryCode is sent as "".
		if ( mLoginInfo != null ) {
			final String accountName = mLoginInfo.getString("account");
			final String password = mLoginInfo.getString("password");
			final String countryCode = mLoginInfo.getString("countryCode");
			if ( TextUtils.isEmpty( accountName) || TextUtils.isEmpty(password)) {
				return;
			}

			Log.d(TAG, "device login-----accountName=" + accountName);

			long delayMills = 8000;
			if ( !isDelay) {
				delayMills = 1000;
			}
			final String countryCodeFinal = TextUtils.isEmpty( countryCode) ? "" : countryCode;
			showLoadingDialog(getString(R.string.connect_device));
			listenLoadingDialogHide();
			iv_device_stat.postDelayed(new Runnable() {

				@Override
				public void run() {
					Activity context = MyDevicePage.this;
					// The delayed run can fire after the user has left; nothing is sent once the
					// activity is finishing.
					if (context != null && !context.isFinishing()) {
						String token = getG2AuthToken(context);
						// With no stored token no login is sent, and the loading dialog is left
						// for the 20 s timeout to hide.
						if (!TextUtils.isEmpty(token)) {
							showLoadingDialog(getString(R.string.connect_device));
							G2LoginReq loginReq = new G2LoginReq(accountName,
									password, countryCodeFinal, token);
							MinaClientWrap.Companion.getInstance().getClient().sendMessage(loginReq);
						}
					}
				}
			}, delayMills);

		}
	}

	private void removelistenLoadingDialogHide() {
		iv_device_stat.removeCallbacks(listenLoadingDialogTask);
	}

	private final Runnable listenLoadingDialogTask = new Runnable() {

		@Override
		public void run() {

			// isShow is captured only for the log line; the dialog is hidden only if it is still
			// showing when the timeout fires.
			boolean isShow = isShowLoadingDialog();
			if (isShowLoadingDialog()) {
				hideLoadingDialog();
			}
			Log.d(TAG, "listenLoadingDialogTask:" + "isShow=" + isShow);
		}
	};

	/**
	 * 会话空闲异常时隐藏加载框
	 * 
	 * @param event
	 */
	public void onEventMainThread(Throwable event) {

		// Only a RuntimeException whose message contains "sessionIdle" hides the dialog; other
		// Throwable events are ignored.
		if (event instanceof RuntimeException && event.getMessage() != null
				&& event.getMessage().contains("sessionIdle")) {
			hideLoadingDialog();
		}
	}

	public void onEventMainThread(G2Rsp rsp) {
		// Handles the steps of the login chain: device info (when requestLogin is set) sends auth;
		// auth (when pendingLogin is set) logs in, or first logs out; logout status 1 sends the
		// login; and the login reply goes to processG2LoginResponse.
		if (rsp != null) {
			if (rsp instanceof G2LogoutRsp) {
				G2LogoutRsp logoutRsp = (G2LogoutRsp) rsp;

				int loginStatus = logoutRsp.getStatus();
				// Status 1 continues only a login-driven logout; status 2 and any unlisted value
				// do nothing, and status 3 reports failure.
				switch (loginStatus) {
				case 1:
					if (this.requestLogoutForLogin) {
						removelistenLoadingDialogHide();
						hideLoadingDialog();
						this.requestLogoutForLogin = false;
						// The flag is cleared before sending, so a duplicate status 1 reply does
						// not send a second login.
						sendLoginMsgToDevice(true);
					}

					break;
				case 2:
					break;
				case 3:
					hideLoadingDialog();
					DialogUtil.createTextOKDialog(this,
							getString(R.string.Device_logout_failed_please_try_again),
							new DialogUtil.OnClickYesListener() {

								@Override
								public void onClickYes() {
								}
							});
					break;
				}

			} else if (rsp instanceof G2AuthRsp) {
				G2AuthRsp authRsp = (G2AuthRsp) rsp;

				int status = authRsp.getStatus();
				String token = authRsp.getToken();

				if (pendingLogin) {

					// On failure pendingLogin stays true, so a later auth reply with status 2 and
					// a token still completes the login.
					if (TextUtils.isEmpty(token) || 2 != status) {
						hideLoadingDialog();
						DialogUtil
								.createTextOKDialog(
										MyDevicePage.this,
										getString(R.string.Please_connect_your_device_scanned),
										null);
						return;
					}

					pendingLogin = false;

					// Stored under the same MAC-based key that getG2AuthToken reads in
					// sendLoginMsgToDevice's delayed run.
					String key = WifiUtil.tryGetMAC(getApplication());
					SharedPreferencesUtils.putString(this, "G2_TOKEN" + key,
							token);

					// loginStat stays 0 when no device info has arrived, which leads to a direct
					// login. With 1 or 2, a default account logs in directly; otherwise a logout
					// is sent first and login resumes on G2LogoutRsp status 1.
					int loginStat = 0;
					if (mDeviceInfo != null) {
						loginStat = mDeviceInfo.getLoginStatus();
					}
					if (2 == loginStat || 1 == loginStat) {
						// 已登录：默认账户直接登录，否则先注销再登录
						boolean isDefaultAccount = mDeviceInfo
								.isDefaultAccount();
						if (isDefaultAccount) {

							sendLoginMsgToDevice(true);
						} else {
							requestLogoutForLogin = true;
							showLoadingDialog(getString(R.string.connect_device));
							G2LogoutReq req = new G2LogoutReq(token);
							MinaClientWrap.Companion.getInstance().getClient().sendMessage(req);
						}
					} else {
						sendLoginMsgToDevice(true);
					}
				}

			} else if (rsp instanceof G2DeviceInfoRsp) {
				G2DeviceInfoRsp g2Rsp = (G2DeviceInfoRsp) rsp;

				String imei = g2Rsp.getDeviceIMEI();
				// mConnectedImei must be set before updateViewsByData so the IMEI check sees this
				// device; the view update reads the argument, so mDeviceInfo can be assigned
				// afterwards.
				mConnectedImei = imei;
				updateViewsByData(g2Rsp);

				mDeviceInfo = g2Rsp;

				if (requestLogin) {
					// Cleared at once so later poll replies do not start auth again.
					requestLogin = false;
					// 请求登录授权
					pendingLogin = true;
					showLoadingDialog(getString(R.string.connect_device));
					G2AuthReq authReq = new G2AuthReq(null);
					MinaClientWrap.Companion.getInstance().getClient().sendMessage(authReq);
				}

			} else if (rsp instanceof G2LoginRsp) {
				G2LoginRsp loginRsp = (G2LoginRsp) rsp;

				processG2LoginResponse(loginRsp);
			}
			Log.d(TAG, "onEventMainThread(): " + "G2Rsp=" + rsp);
		}
	}

	/**
	 * 根据数据更新视图
	 * 
	 * @param g2Rsp
	 */
	private void updateViewsByData(G2DeviceInfoRsp g2Rsp) {

		// Order matters in both bound branches: updateViewsByUnconnectedDevice clears the IMEI
		// text, sets the unbound icon and shows the scan views, so the icon, the IMEI text and
		// hideScanLoginViews must come after it. A null mConnectedImei makes equals false, so the
		// device counts as unconnected.
		if (mBindImei != null) {

			if (mBindImei.equals(mConnectedImei)) {
				iv_device_stat
						.setImageResource(R.drawable.device_bind_connected);
				// With a null g2Rsp, battery and signal keep their previous values while the icon
				// switches to connected.
				updateSignalViewWithG2(g2Rsp);
				updateDeviceSSIDView(true);

			} else {
				updateViewsByUnconnectedDevice();
				iv_device_stat
						.setImageResource(R.drawable.device_bind_unconnected);
				tv_device_battery.setText(R.string.device_not_connected);
				updateDeviceSSIDView(false);
			}

			tv_device_imei.setText(mBindImei);
			layout_device_cancel.setVisibility(View.VISIBLE);
			hideScanLoginViews();
		} else {
			updateDeviceSSIDView(false);
			tv_device_imei.setText(null);
			showScanLoginViews();
			updateViewsByUnconnectedDevice();
			iv_device_stat.setImageResource(R.drawable.unbind_device);
			layout_device_cancel.setVisibility(View.GONE);
		}

	}

	private void hideScanLoginViews() {
		// layout_not_login and tv_login_new_device are toggled together, so exactly one of them is
		// visible.
		layout_not_login.setVisibility(View.GONE);
		tv_login_new_device.setVisibility(View.VISIBLE);
	}

	private void showScanLoginViews() {
		layout_not_login.setVisibility(View.VISIBLE);
		tv_login_new_device.setVisibility(View.GONE);
	}

	private void updateViewsByUnconnectedDevice() {
		// Besides clearing the texts and icons, it shows the scan views and the unbound icon, so
		// callers wanting another state must set it afterwards.
		showScanLoginViews();
		iv_device_stat.setImageResource(R.drawable.unbind_device);
		tv_device_battery.setText("");
		tv_device_signal.setText("");
		tv_device_imei.setText("");
		tv_device_stat.setText("");
		tv_device_signal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		tv_device_battery.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	/**
	 * 更新设备WIFI SSID
	 * 
	 * @param valid
	 *            为false时清空显示； valid ==
	 *            true表示设备为绑定的设备，如果是绑定的设备，则取连接WIFI名称即是ssid，取不到时为"未知"；
	 */
	private void updateDeviceSSIDView(boolean valid) {
		String ssid = null;
		// The name comes from the phone's current Wi-Fi connection, not from the device reply.
		// getSSID usually wraps the name in double quotes, which are stripped, so "\"Dev\""
		// becomes Dev. When valid is false or the phone is not on the device's Wi-Fi, ssid stays
		// null and the text is cleared.
		if (valid && DeviceUtil.isLansaTraWifi(this)) {// 绑定设备
			WifiManager wifiManager = (WifiManager) this
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifiManager.getConnectionInfo();
			ssid = (info == null) ? null : info.getSSID();
			if (ssid != null) {
				ssid = ssid.replaceAll("\"", "");
			}
			if (TextUtils.isEmpty(ssid)) {
				ssid = getString(R.string.unknown);
			}
		}

		tv_device_name.setText(ssid);
	}

	/**
	 * 更新电量、信号强度视图
	 * 
	 * @param g2Rsp
	 */
	private void updateSignalViewWithG2(G2DeviceInfoRsp g2Rsp) {
		// A null reply leaves battery and signal views as they were.
		if (g2Rsp == null) {
			return;
		}

		int signalLevel = g2Rsp.getSignalLevel();
		int dataState = g2Rsp.getDataState();
		int loginStatus = g2Rsp.getLoginStatus();
		int batteryLevel = g2Rsp.getBatteryLevel();
		Log.d(TAG, "updateSignalViewWithG2() " + "signalLevel=" + signalLevel
				+ "," + "dataState=" + dataState + "," + "loginStatus="
				+ loginStatus + "," + "batteryLevel=" + batteryLevel);

		// Only values above 100 are clamped; after that the last bucket always matches, so 60
		// gives battery_3 and any value at or below 25, negatives included, gives battery_1.
		if (batteryLevel > 100) {
			batteryLevel = 100;
		}

		tv_device_battery.setText(batteryLevel + "%");
		// 显示电池电量图标
		Drawable batteryDrawable = null;
		if (batteryLevel <= 25) {
			batteryDrawable = getResources().getDrawable(R.drawable.battery_1);
		} else if (batteryLevel <= 50) {
			batteryDrawable = getResources().getDrawable(R.drawable.battery_2);
		} else if (batteryLevel <= 75) {
			batteryDrawable = getResources().getDrawable(R.drawable.battery_3);
		} else if (batteryLevel <= 100) {
			batteryDrawable = getResources().getDrawable(R.drawable.battery_4);
		}

		tv_device_battery.setCompoundDrawablesWithIntrinsicBounds(
				batteryDrawable, null, null, null);

		// 显示信号强度
		Drawable signalDrawable = null;
		// Only dataState 2 shows a graded signal; it also hides the progress bar, clears the
		// status text and hides the scan views. Any other value shows signal_0 with the no-signal
		// text.
		if (2 == dataState) {
			pbar.setVisibility(View.GONE);
			tv_device_stat.setText("");
			hideScanLoginViews();

			// Levels 0 to 3 pick signal_0 to signal_3, 4 or more pick signal_4, and a negative
			// level gets no icon. The text is strong for 4 or more, normal only for 3, and weak
			// otherwise.
			if (signalLevel == 0) {
				signalDrawable = getResources().getDrawable(R.drawable.signal_0);
			} else if (signalLevel == 1) {
				signalDrawable = getResources().getDrawable(R.drawable.signal_1);
			} else if (signalLevel == 2) {
				signalDrawable = getResources().getDrawable(R.drawable.signal_2);
			} else if (signalLevel == 3) {
				signalDrawable = getResources().getDrawable(R.drawable.signal_3);
			} else {
				if (signalLevel >= 4) {
					signalDrawable = getResources()
							.getDrawable(R.drawable.signal_4);
				}
			}
			tv_device_signal.setCompoundDrawablesWithIntrinsicBounds(signalDrawable, null, null, null);
			if (signalLevel >= 4) {
				tv_device_signal.setText(R.string.signal_strong);
			} else if (signalLevel > 2 && signalLevel <= 3) {
				tv_device_signal.setText(R.string.signal_normal);
			} else {
				tv_device_signal.setText(R.string.signal_weak);
			}

		} else {
			signalDrawable = getResources().getDrawable(R.drawable.signal_0);
			tv_device_signal.setCompoundDrawablesWithIntrinsicBounds(signalDrawable, null, null, null);
			tv_device_signal.setText(R.string.signal_none);
		}

	}

	/**
	 * 处理G2设备返回的登录消息
	 * 
	 * @param loginRsp
	 */
	private void processG2LoginResponse(G2LoginRsp loginRsp) {
		int status = loginRsp.getStatus();
		// Status 1 shows the progress bar starting at 3. Status 2 waits 300 ms, shows success,
		// asks for fresh device info and stops the progress. Any status other than 1, 2 or 3 is
		// ignored.
		if (1 == status) {
			tv_device_stat.setText(getString(R.string.device_is_logining));
			device_login_progress = 3;
			startDeviceLoginTask();
			hideScanLoginViews();
			hideLoadingDialog();
		} else if (2 == status) {
			tv_device_name.postDelayed(new Runnable() {

				@Override
				public void run() {
					ToastUtil.showSuccessTips(MyDevicePage.this,
							getString(R.string.device_login_successed));

					G2DeviceInfoReq req = new G2DeviceInfoReq();
					MinaClientWrap.Companion.getInstance().getClient().sendMessage(req);
					hideScanLoginViews();

					stopDeviceLoginTask();
				}
			}, 300);
		} else if (3 == status) {
			// Error codes 1, 2 and 7 have their own messages; any other code is shown in a generic
			// message, and only that case offers a retry.
			int errorCode = loginRsp.getErrorCode();
			String tips = null;
			boolean needShowRetry = false;
			if (1 == errorCode) {
				tips = getString(R.string.Device_login_failed_username_error);
			} else if (2 == errorCode) {
				tips = getString(R.string.Device_login_failed_password_error);
			} else if (7 == errorCode) {
				tips = getString(R.string.Device_login_failed_Insufficient_account_balance);
			} else {
				tips = getString(
						R.string.Device_login_failed_device_error_code,
						errorCode);
				needShowRetry = true;
			}

			if (tips != null) {
				final String text = tips;
				final boolean retry = needShowRetry;
				tv_device_name.postDelayed(new Runnable() {

					@Override
					public void run() {
						ToastUtil.showFailureTips(MyDevicePage.this,
								text);

						tv_device_stat.setText("");
						if ( retry) {
							showLoginRetryDialog();
						}

					}
				}, 300);
			}

			// Status 3 also requests fresh device info and stops the progress at once, while the
			// failure toast appears 300 ms later.
			G2DeviceInfoReq req = new G2DeviceInfoReq();
			MinaClientWrap.Companion.getInstance().getClient().sendMessage(req);

			stopDeviceLoginTask();

			hideLoadingDialog();

		}
	}

	private void showLoginRetryDialog() {
		// Posted 500 ms later, after the 300 ms failure toast. Yes calls
		// sendLoginMsgToDevice(false), which reuses mLoginInfo and the stored token after 1 s
		// without another auth step.
		tv_device_name.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				DialogUtil.createTextQADialog(
						MyDevicePage.this,
						getString(R.string.device_login_failed_retry),
						null, getString(R.string.dialog_btn_yes),
						getString(R.string.dialog_btn_no),
						new DialogUtil.OnClickNoListener() {

							@Override
							public void onClickNo() {
							}
						}, new DialogUtil.OnClickYesListener() {

							@Override
							public void onClickYes() {
								sendLoginMsgToDevice(false);
							}
						});
				
			}
		}, 500);
		
	}

	@Override
	protected void findViews() {

		// The view fields are read elsewhere without null checks, so these lookups must run before
		// any code that touches them.
		pbar = (ProgressBar) find(R.id.pbar);
		tv_device_signal = (TextView) find(R.id.tv_device_signal);
		tv_device_battery = (TextView) find(R.id.tv_device_battery);
		tv_device_stat = (TextView) find(R.id.tv_device_stat);
		iv_device_stat = (ImageView) find(R.id.iv_device_stat);
		layout_device_info = (ViewGroup) find(R.id.layout_device_info);
		layout_not_login = (ViewGroup) find(R.id.layout_not_login);
		layout_device_cancel = (ViewGroup) find(R.id.layout_device_cancel);
		layout_bind = (ViewGroup) find(R.id.layout_bind);

		tv_device_name = (TextView) find(R.id.tv_device_name);
		tv_device_imei = (TextView) find(R.id.tv_device_imei);
		tv_login_new_device = (TextView) find(R.id.tv_login_new_device);
		btn_scan_login = (Button) find(R.id.btn_scan_login);
		tv_bind_tips = (TextView) find(R.id.tv_bind_tips);
	}

	/**
	 * The deprecation warning is suppressed for the single-argument Html.fromHtml used in the tips
	 * dialog.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void setListener() {

		tv_bind_tips.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Context context = v.getContext();
				TipsDialog tipsDialog = new TipsDialog(context);
				tipsDialog.setTitle(getString(R.string.what_bind_device_tips));
				tipsDialog.setContent(Html
						.fromHtml(getString(R.string.what_bind_device_content)));
				tipsDialog.show();
			}
		});

		// The scan button and the login-new-device text both open ScanBindDevicePage; only one of
		// them is visible at a time.
		btn_scan_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				Intent it = new Intent(context, ScanBindDevicePage.class);
				context.startActivity(it);

			}
		});

		tv_login_new_device.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				Intent it = new Intent(context, ScanBindDevicePage.class);
				context.startActivity(it);

			}
		});

	}

	/**
	 * Fota 设备返回信号强度与网络状态，更新信号视图
	 * 
	 * @param event
	 */
	public void onEventMainThread(FotaDiagNetworkRsp event) {
		if (event != null) {
			// This reply gives no battery value, so the battery text and icon are cleared on every
			// Fota network reply.
			String csq = event.getCsq();
			String sysmod = event.getSysmod();

			Log.d(TAG, "onEventMainThread(): " + "csq=" + csq + "--sysmod="
					+ sysmod);
			// The readable CGREG and SYSMOD forms are only logged and do not affect the views.
			String regHuman = DeviceUtil.getHumanInfoForCGREG(event.getCgreg());
			String sysmodHuman = DeviceUtil.getHumanInfoForSYSMOD(sysmod);

			Log.d(TAG, "设备网络：CGREG:" + regHuman + ",SYSMOD" + sysmodHuman);
			tv_device_battery.setText("");
			tv_device_battery.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);

			Drawable drawable = null;

			// With sysmod "0" only the icon changes to signal_0; the signal text keeps its
			// previous value.
			if ("0".equals(sysmod)) {

				drawable = getResources().getDrawable(R.drawable.signal_0);
			} else {
				// Lengths 2 to 5 map to signal_0 to signal_3, and 6 or 7 to signal_4. Other values
				// set no icon. The text reads strong for 6 or more, normal for 5, and weak
				// otherwise.
				int signal = DeviceUtil.getSignalLength(csq);// 信号
				if (signal == 2) {
					drawable = getResources().getDrawable(R.drawable.signal_0);
				} else if (signal == 3) {
					drawable = getResources().getDrawable(R.drawable.signal_1);
				} else if (signal == 4) {
					drawable = getResources().getDrawable(R.drawable.signal_2);
				} else if (signal == 5) {
					drawable = getResources().getDrawable(R.drawable.signal_3);
				} else if (signal == 6) {
					drawable = getResources().getDrawable(R.drawable.signal_4);
				} else {
					if (signal == 7) {
						drawable = getResources()
								.getDrawable(R.drawable.signal_4);
					}
				}
				if (signal >= 6) {

					tv_device_signal.setText(R.string.signal_strong);
				} else if (signal == 5) {

					tv_device_signal.setText(R.string.signal_normal);
				} else {

					tv_device_signal.setText(R.string.signal_weak);
				}
			}

			tv_device_signal.setCompoundDrawablesWithIntrinsicBounds(drawable,
					null, null, null);
		}
	}

	public void onEventMainThread(FotaDiagIMEIRsp event) {
		if (event != null) {

			String imei = event.getImei();
			// Lets updateViewsByData compare a Fota device's IMEI with the bound one; passing null
			// keeps the signal and battery values.
			mConnectedImei = imei;

			Log.d(TAG, "onEventMainThread(): " + "imei=" + event.getImei());

			updateViewsByData(null);
		}
	}

}
