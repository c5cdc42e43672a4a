/*
 * Confirms a phone registration with an SMS code and then logs the new account in. The mobile
 * number, country code and password arrive as intent extras, and opening the page requests a code
 * at once. A received SMS text can fill the code field through the listener callback. Confirming
 * sends the register request, and only an "h_successful" reply chains into doMobileLogin with the
 * same credentials. A successful login stores session preferences and the cookie, then moves on to
 * ScanBindDevicePage. After each code is sent, a 60-second timer keeps the resend button disabled;
 * the receiver and the timer are released in onDestroy.
 */
package com.lanrotor.lansatra.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.lanrotor.lansatra.activity.mydevice.ScanBindDevicePage;
import com.lanrotor.lansatra.dialog.TipsDialog;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.receive.SMSListener;
import com.lanrotor.lansatra.receive.SMSReceiverSelf;
import com.lanrotor.lansatra.util.DialogUtil;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.lanrotor.lansatra.util.ToastUtil;

import org.apache.http.Header;

public class SMSValidatePage extends BaseActivity implements View.OnClickListener, SMSListener{
	
	private String mobile;
	private String countryCode;
	private String password;
	private TextView tv_sms_tips;
	private EditText et_sms_code;
	Button btn_get_sms;
	Button btn_confirm;
	/**
	 * Created anew on each successful send; cancelled and cleared in onDestroy so no tick touches
	 * the button after the page is gone.
	 */
	private CountDownTimer mCountDownTimer;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
	 * unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	private SMSReceiverSelf receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_register_sms_validate, R.string.validate_title);
		
		Intent intent = getIntent();
		mobile = intent.getStringExtra("mobile");
		countryCode = intent.getStringExtra("countryCode");
		password = intent.getStringExtra("password");
		
		//初始化广播接收器，文本接收
		receiver = new SMSReceiverSelf(this);
		// The receiver is built with this page as its SMSListener, so getSMSText below is the
		// callback it is given.
		registerReceiver(receiver, receiver.getIntentFilter());
		
		//进入页面先获取一次短信
		btn_get_sms.performClick();
	}

	@Override
	protected void findViews() {
		tv_sms_tips = (TextView) find(R.id.tv_sms_tips);
		et_sms_code = (EditText) find(R.id.et_sms_code);
		btn_get_sms = (Button) find(R.id.btn_get_sms);
		btn_confirm = (Button) find(R.id.btn_confirm);
	}

	@Override
	protected void setListener() {
		btn_get_sms.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		tv_sms_tips.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// 验证验证码
			dealRegister();
			break;
		case R.id.btn_get_sms:
			// 获取验证码
			if(TextUtils.isEmpty(mobile) || TextUtils.isEmpty(countryCode)) {
				return;
			}
			doGetSMS(mobile,countryCode);
			break;
		case R.id.tv_sms_tips:
			// 弹出提示
			final Context context = v.getContext();
			TipsDialog dialog = new TipsDialog(context);
			dialog.setTitle(getString(R.string.a_long_time_not_receive_sms));
			// Html.fromHtml renders the markup in the string resource, so the dialog can show
			// formatted text.
			dialog.setContent(Html.fromHtml(getString(R.string.a_long_time_not_receive_sms_content)));
			dialog.show();
			break;

		default:
			break;
		}
	}

	private void dealRegister() {
		final String account = mobile;
		// The same literal is passed as the verify type to register and, after a successful
		// register, to login.
		final String verify_type = "call";
		
		String verify_code = et_sms_code.getText().toString();
		
		// TextUtils.isEmpty rejects only null or zero length, so a code made of spaces is still
		// sent to the server.
		if(!TextUtils.isEmpty(verify_code)) {
			RequestHelper.register(account, password, verify_type, verify_code, countryCode,
					new HttpClientUtil.BaseTextHttpResponseHandler() {
				
				@Override
				public void onStart() {
					super.onStart();
					// The loading dialog shown here is hidden in doSuccessCallback and
					// doFailureCallback rather than in onFinish, unlike the other two requests.
					showLoadingDialog();
				}

				@Override
				public void onFinish() {
					super.onFinish();
				}

				@Override
				public void doSuccessCallback(Header[] header, String content) {
					Activity temp = SMSValidatePage.this;
					hideLoadingDialog();
					
					if("h_successful".equals(content)) {
						ToastUtil.showSuccessTips(temp, getString(R.string.registered_successfully));
						// Both flags are written before login starts, so they stay set even if the
						// login request then fails.
						SharedPreferencesUtils.putBoolean(temp, "IS_GUIDE_PROCESSED", true);
						SharedPreferencesUtils.putBoolean(temp, "ISFIRSTSTART", true);
						// Chains the login with the same account, password, country code and
						// verify type; its own onStart shows the loading dialog again.
						doMobileLogin(account, password, countryCode, verify_type);
					} else if("account_existed".equals(content)) {
						ToastUtil.showFailureTips(SMSValidatePage.this, getString(R.string.the_user_already_exists));
					} else if("3".equals(content)) {
						// 此返回值不提示
					} else if("sms_verify_error".equals(content)){
						ToastUtil.showFailureTips(SMSValidatePage.this, getString(R.string.sms_code_error));
					} else if("expire_verification_code".equals(content)){
						ToastUtil.showFailureTips(SMSValidatePage.this, getString(R.string.verification_code_is_expired));
					} else {
						ToastUtil.showFailureTips(SMSValidatePage.this, getString(R.string.Registered_failed));
					}
				}

				@Override
				public void doFailureCallback(int statusCode, Header[] header, String content, Throwable t) {
					super.doFailureCallback(statusCode, header, content, t);
					ToastUtil.showFailureTips(SMSValidatePage.this, getString(R.string.connection_failed));
					hideLoadingDialog();
				}
			});
		} else {
			ToastUtil.showFailureTips(SMSValidatePage.this, getString(R.string.please_input_a_sms));
		}
	}
	
	private void doMobileLogin(final String account,final String password,final String countryCode,final String verify_type) {
		RequestHelper.login(account, password, verify_type, countryCode,new HttpClientUtil.BaseTextHttpResponseHandler() {
			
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
			public void doSuccessCallback(Header[] header,String content) {
				final Activity  mActivity = SMSValidatePage.this;
				// Any other reply leaves the page open with no message, and onFinish still hides
				// the loading dialog.
				if("h_successful".equals(content)) {
					SharedPreferencesUtils.putString(mActivity, "account_moblie",account);
					SharedPreferencesUtils.putString(mActivity, "country_code_moblie", countryCode);
					SharedPreferencesUtils.putBoolean(mActivity, "is_login_from_moblie", true);
					// the password is not kept (a null removes one kept before): nothing reads it back
					SharedPreferencesUtils.putString(mActivity, "password_moblie", null);
					
					if(header != null) {
						// Each Set-Cookie header overwrites COOKIES_STRING, so when several are
						// sent only the last value is kept.
						for(Header h : header) {
							if(h.getName().equals("Set-Cookie")) {
								SharedPreferencesUtils.putString(mActivity, "COOKIES_STRING", h.getValue());
							}
						}
					}
					
					SharedPreferencesUtils.putBoolean(mActivity, "islogin", true);
					// Kept as the decimal string of System.currentTimeMillis(), not as a number.
					SharedPreferencesUtils.putString(mActivity, "LOGIN_TIME", String.valueOf(System.currentTimeMillis()));
					final Intent intent = new Intent(SMSValidatePage.this, ScanBindDevicePage.class);
					intent.putExtra("needSkip", true);
					// The next page is started before UApplication.clear() and finish(), so this
					// page closes after the switch.
					mActivity.startActivity(intent);
					UApplication.clear();
					finish();
				}
			}
			
			@Override
			public void doFailureCallback(int statusCode, Header[] header,String content, Throwable t) {
				super.doFailureCallback(statusCode, header, content, t);
				final Activity  mActivity = SMSValidatePage.this;
				ToastUtil.showFailureTips(mActivity, getString(R.string.connection_failed));
			}
		});
	}

	private void doGetSMS(final String call,String countryCode) {
		final int purpose_type = 1;
		
		RequestHelper.smsverificationcode(call, countryCode,purpose_type,new HttpClientUtil.BaseTextHttpResponseHandler() {
			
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
			public void doSuccessCallback(Header[] header,String content) {
				final Activity  mActivity = SMSValidatePage.this;
				if("h_successful".equals(content)) {
					ToastUtil.showSuccessTips(mActivity, getString(R.string.register_get_sms_success));
					// The button is disabled before the timer starts, so repeated taps cannot
					// request another code during the 60 seconds.
					btn_get_sms.setEnabled(false);
					// Runs 60000 ms with 1000 ms ticks. onTick shows whole seconds left by integer
					// division: 59400 ms gives "59" followed by the seconds string. onFinish
					// re-enables the button and restores its label.
					mCountDownTimer = new CountDownTimer(60000, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							btn_get_sms.setText(String.valueOf(millisUntilFinished / 1000)+
									getString(R.string.seconds));
						}

						@Override
						public void onFinish() {
							btn_get_sms.setEnabled(true);
							btn_get_sms.setText(R.string.register_get_sms);
						}
					};
					
					mCountDownTimer.start();
				} else if("h_failure".equals(content)) {
					ToastUtil.showFailureTips(mActivity, getString(R.string.register_get_sms_failed));
				} else if("sms_unsupport".equals(content)) {
					//该地区不支持短信验证码
					DialogUtil.createTextOKDialog(mActivity, R.string.register_get_sms_not_support, 
							new DialogUtil.OnClickYesListener() {
						@Override
						public void onClickYes() {
							// Pressing OK closes the page, since no code can be verified here.
							finish();
						}
					});
				} else if("sms_limited".equals(content)){
					ToastUtil.showFailureTips(mActivity, getString(R.string.get_sms_frequent));
				} else if("account_existed".equals(content)) {
					ToastUtil.showFailureTips(mActivity, getString(R.string.the_user_already_exists));
				} else {
					ToastUtil.showFailureTips(mActivity, getString(R.string.return_content_unknown));
				}
				
			}
			
			@Override
			public void doFailureCallback(int statusCode, Header[] header,String content, Throwable t) {
				super.doFailureCallback(statusCode, header, content, t);
				final Activity  mActivity = SMSValidatePage.this;
				ToastUtil.showFailureTips(mActivity, getString(R.string.connection_failed));
			}
		});
	}

	@Override
	public void getSMSText(String str) {
		// Replaces whatever the user typed; the code is only sent when confirm is pressed.
		et_sms_code.setText(str);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		if(mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
	}
}
