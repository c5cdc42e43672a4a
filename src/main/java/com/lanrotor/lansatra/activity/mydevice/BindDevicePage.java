/*
 * Binds a device to the account from an IMEI and password that are typed in or filled from a scan
 * result in the "result" string array extra. onCreate and onNewIntent copy that result into the
 * two fields. Tapping btn_activate validates the form and sends bindTerminal with the current
 * flag. The server's text reply then leads to the success page, a failure toast, or a confirm
 * dialog whose Yes sets flag to 0 and sends the same request again.
 */
package com.lanrotor.lansatra.activity.mydevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.util.DialogUtil;
import com.lanrotor.lansatra.util.ToastUtil;
import com.lanrotor.zbar.lib.CaptureActivity;

import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import org.apache.http.Header;

public class BindDevicePage extends BaseActivity {
	@NotEmpty(messageId=R.string.please_input_Imei_of_your_device, order=1)
	EditText et_imei;
	EditText et_pwd;
	/**
	 * Starts at 1. It is set to 0 only after the user confirms a rebind dialog, and it is set
	 * back to 1 when a new scan arrives, so a newly scanned device is confirmed again.
	 */
	private int flag=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_bind_terminal,R.string.title_bind_device);
		// The scan icon opens the capture screen; any later intent delivered to this running
		// activity is handled in onNewIntent.
		showImgRight(R.drawable.btn_scan, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redirectActivity(CaptureActivity.class);
			}
		});
		
		processScanResult();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// processScanResult reads getIntent(), so without setIntent the extras of the first intent
		// would be applied again instead of the new scan.
		setIntent(intent);
		flag = 1;
		processScanResult();
	}
	
	private void processScanResult() {
		// Index 0 fills the IMEI field and index 1 the password field, so the array must hold at
		// least two entries; with no extra the fields keep whatever they held.
		String[] result = getIntent().getStringArrayExtra("result");
		if(result != null){
			Log.d("SCANNIN_GREQUEST_CODE", result.toString());
			//设置内容
			et_imei.setText(result[0]);
			//设置光标位置
			CharSequence text_imei = et_imei.getText();
			// Selecting at text length puts the cursor after the filled-in IMEI, so further typing
			// appends to it.
			if (text_imei instanceof Spannable) {
				Spannable spanText = (Spannable) text_imei;
				Selection.setSelection(spanText, text_imei.length());
			}
			et_pwd.setText(result[1]);
			//设置光标位置
			CharSequence text_pwd = et_pwd.getText();
			if (text_pwd instanceof Spannable) {
				Spannable spanText = (Spannable) text_pwd;
				Selection.setSelection(spanText, text_pwd.length());
			}
		}
	}
	
	@Override
	protected void findViews() {
		et_imei=(EditText) find(R.id.et_imei);
		et_pwd=(EditText) find(R.id.et_pwd);
	}

	@Override
	protected void setListener() {
	}
	
	/**
	 * Only btn_activate is handled; any other id falls through the switch and does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_activate:
			doBindTerminal();
			break;
		}
	}

	private void doBindTerminal() {
		final String imei = et_imei.getText().toString();
		final String password = et_pwd.getText().toString();
		// Only et_imei carries a validation annotation here, so an empty password is still sent.
		if(validateForm(this)){
			// flag is read at send time: 1 on a first attempt, 0 on a retry after the user
			// confirms a dialog below.
			RequestHelper.bindTerminal(imei,password,flag,new HttpClientUtil.BaseTextHttpResponseHandler(){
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
					// When isNoLoginStatus reports the reply as a logged-out state, none of the
					// reply codes below are checked.
					if (UApplication.isNoLoginStatus(getApplication(),
							responseBody, true)) {
						return;
					}
					// Trimming lets a reply with surrounding whitespace or a trailing newline
					// still match a code. A null body stays null, matches nothing, and ends at the
					// generic activate-failed toast.
					final String code = responseBody == null ? null : responseBody.trim();
					if ("h_successful".equals(code)) {
						redirectActivity(BindDeviceSuccess.class);
						finish();
					}else if("tml003".equals(code)){
						ToastUtil.showFailureTips(BindDevicePage.this, getString(R.string.Can_not_find_the_IMEI_of_device));
					}else if("tml004".equals(code)){
						ToastUtil.showFailureTips(BindDevicePage.this, getString(R.string.Activate_failed_IMEI_or_PWD_error));
					}else if("tml005".equals(code)){
						// tml005, tml006, tml007 and tml011 each ask for confirmation. Yes
						// re-enters doBindTerminal, which re-reads both fields, validates again
						// and resends. For example, a first send with flag 1 gets tml005, the user
						// taps Yes, and a second send goes out with flag 0.
						DialogUtil.createTextQADialog(BindDevicePage.this,R.string.Activate_this_device_will_disconnect_the_LansaTra_service_from_your_former_device_Do_you_confirm,null,null,new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								flag=0;
								doBindTerminal();
							}
						});
					}else if("tml007".equals(code)){
						DialogUtil.createTextQADialog(BindDevicePage.this,R.string.Current_device_has_been_activated_by_another_account_cotinue_to_activate,null,null,new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								flag=0;
								doBindTerminal();
							}
						});
					}else if("tml006".equals(code)){
						DialogUtil.createTextQADialog(BindDevicePage.this,R.string.Activation_only_works_on_one_device_at_one_time_are_you_sure_to_deactivate_the_current_device_and_activate_a_new_one,null,null,new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								flag=0;
								doBindTerminal();
							}
						});
					}else if("tml008".equals(code)){
						ToastUtil.showFailureTips(BindDevicePage.this, getString(R.string.You_have_activated_the_device));
					}else if("tml009".equals(code)){
						ToastUtil.showFailureTips(BindDevicePage.this, getString(R.string.the_device_is_locked));
					}else if("tml010".equals(code)){
						ToastUtil.showFailureTips(BindDevicePage.this, getString(R.string.your_account_is_a_group));
					}else if("tml011".equals(code)){
						DialogUtil.createTextQADialog(BindDevicePage.this,R.string.Activate_this_device_will_disconnect_the_LansaTra_service_from_your_former_device_Do_you_confirm,null,null,new DialogUtil.OnClickYesListener() {
							@Override
							public void onClickYes() {
								flag=0;
								doBindTerminal();
							}
						});
					} else{
						ToastUtil.showFailureTips(BindDevicePage.this, getString(R.string.activate_failed));
					}
				}

				@Override
				public void doFailureCallback(int statusCode,
						Header[] headers, String responseBody, Throwable error) {
					super.doFailureCallback(statusCode, headers, responseBody,
							error);
					// Every transport or HTTP failure shows the same network-busy toast, whatever
					// the status code.
					ToastUtil.showFailureTips(BindDevicePage.this, getString(R.string.network_busy_try_again_later));
				}
				
			});
		}
	}
}
