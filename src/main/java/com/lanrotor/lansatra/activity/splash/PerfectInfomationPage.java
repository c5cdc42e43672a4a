/*
 * Collects a first name, last name and passport number for the logged-in account and sends them
 * with updatepersonalinformation. The account fields come from preferences: the mobile ones
 * written by SMSValidatePage after a phone login, or the plain account otherwise. A successful
 * save either finishes the page, when opened from the top-up limit screen, or goes home. The skip
 * link goes home without saving.
 */
package com.lanrotor.lansatra.activity.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity;
import com.lanrotor.lansatra.constant.Constants;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.util.DialogUtil;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.lanrotor.lansatra.util.ToastUtil;

import java.util.Locale;

import org.apache.http.Header;

/**
 * 完善首载的用户信息
 */
public class PerfectInfomationPage extends BaseActivity implements View.OnClickListener {

	private Context context;
	/**
	 * Read from the ISFROMTOPUPLIMIT extra, defaulting to false; decides whether the back button
	 * shows and where a successful save leads.
	 */
	private boolean fromTopup;

	/**
	 * Created in init and replaced in each request's onStart; onFinish dismisses whichever dialog
	 * the field holds at that moment.
	 */
	private Dialog mDialog;

	TextView tv_skip;
	EditText etLastName;
	EditText etFirstName;
	EditText etPassport;
	Button btnSave;
	TextView tvTips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before init runs, because init and the save callback both depend on it.
		fromTopup = getIntent().getBooleanExtra("ISFROMTOPUPLIMIT", false);
		baseSetContentViewAndTitle(R.layout.activity_perfect_infomation, R.string.perfect_information);

		init();
	}

	@Override
	protected void findViews() {
		tv_skip = (TextView) find(R.id.tv_skip);
		tvTips = (TextView) find(R.id.tv_tips);
		etLastName = (EditText) find(R.id.et_last_name);
		etFirstName = (EditText) find(R.id.et_first_name);
		etPassport = (EditText) find(R.id.et_passport);
		btnSave = (Button) find(R.id.btn_save);
	}

	@Override
	protected void setListener() {
		btnSave.setOnClickListener(this);
		tv_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});
	}

	protected void init() {
		context = PerfectInfomationPage.this;

		// tips前面加上一个红色的*
		String tips = "<font color=\"red\">*</font>"+getString(R.string.perfect_information_tips);
		// Html.fromHtml turns the font tag into styling, so the asterisk shows red in front of the
		// tip text.
		tvTips.setText(Html.fromHtml(tips));

		mDialog = DialogUtil.createLoadingViewDialog(context);
		
		/**
		 * 如果是从首页topup限制界面跳转，则显示返回键
		 */
		if (!fromTopup) {
			// Without the back button, a user who arrives on first load can only save or skip.
			hideLeft();
		}

	}

	private void doUpdatepersonalinformation(String account, String firstName, String lastName, String countrycode, String mobile, String identification) {

		RequestHelper.updatepersonalinformation(account, firstName, lastName, countrycode, mobile, identification, new HttpClientUtil.BaseTextHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
				mDialog = DialogUtil.createLoadingViewDialog(context);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}

			@Override
			public void doSuccessCallback(Header[] header, String content) {
				if ("h_successful".equals(content)) {
					// Coming from the top-up screen, the page just closes so the user returns
					// there; otherwise goHome opens the home screen.
					if (fromTopup) {
						ToastUtil.showSuccessTips(PerfectInfomationPage.this, getString(R.string.update_success));
						finish();
					} else {
						goHome();
					}

				} else {
					ToastUtil.showFailureTips(PerfectInfomationPage.this, getString(R.string.update_failure));
				}
			}

			@Override
			public void doFailureCallback(int statusCode, Header[] header, String responseString, Throwable throwable) {
				super.doFailureCallback(statusCode, header, responseString, throwable);
				ToastUtil.showFailureTips(PerfectInfomationPage.this, getString(R.string.connection_failed));
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:

			String firstName = etFirstName.getText().toString();
			String lastName = etLastName.getText().toString();
			String identification = etPassport.getText().toString();
			String lang = Locale.getDefault().getLanguage();

			// Only exactly empty strings are rejected, so spaces pass. Fields are checked in order
			// first name, last name, passport, and the first empty one shows its tip and stops the
			// save.
			if ("".equals(firstName)) {
				ToastUtil.showTipsDefault(context, getString(R.string.please_input_first_name));
				return;
			}

			if ("".equals(lastName)) {
				ToastUtil.showTipsDefault(context, getString(R.string.please_input_last_name));
				return;
			}

			if ("".equals(identification)) {
				ToastUtil.showTipsDefault(context, getString(R.string.please_input_passport));
				return;
			}

			// This flag is set true by SMSValidatePage after a phone login. In that case the
			// stored mobile account is sent both as account and as mobile, with the stored country
			// code.
			if (SharedPreferencesUtils.getBoolean(context, "is_login_from_moblie")) {
				// 中文时，lastname firstname颠倒
				if ("zh".equals(lang)) {
					String temp = firstName;
					firstName = lastName;
					lastName = temp;
				}

				doUpdatepersonalinformation(
						SharedPreferencesUtils.getString(context, "account_moblie"), 
						firstName, 
						lastName, 
						SharedPreferencesUtils.getString(context, "country_code_moblie"), 
						SharedPreferencesUtils.getString(context, "account_moblie"), 
						identification);
			} else {
				// 中文时，lastname firstname颠倒
				if ("zh".equals(lang)) {
					String temp = firstName;
					firstName = lastName;
					lastName = temp;
				}

				// For a non-phone login the plain account is sent, with empty strings for country
				// code and mobile.
				doUpdatepersonalinformation(
						SharedPreferencesUtils.getString(context, "account"), 
						firstName, 
						lastName, 
						"", 
						 "", 
						identification);
			}

			break;

		default:
			break;
		}

	}
	
	//跳转到首页并结束当前页面
	private void goHome() {
		// Clears the shared static flag before opening the home screen, then finishes so back does
		// not return here.
		Constants.IS_REGISTER_ONLY_ACTIVITE = false;
		Intent intent = new Intent(this, LansatraNewHomeActivity.class);
		startActivity(intent);
		finish();
	}

}
