/*
 * Shows the confirmation screen after a device is bound, filling two figures from two server
 * requests started together in onCreate: the account balance and the total remaining traffic over
 * the user's packages. Each response first goes through the no-login check, and only then is it
 * parsed and written into the views found in findViews. The back key is swallowed and the back
 * button is hidden, so the screen is left only through the home or top-up actions in onClick.
 */
package com.lanrotor.lansatra.activity.mydevice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.JSONHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity;
import com.lanrotor.lansatra.activity.pay.RechargePage;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class BindDeviceSuccess extends BaseActivity{

	TextView tv_current_balance;
	TextView tv_available_volume;
	View btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentViewAndTitle(R.layout.activity_activate_success,
				R.string.Activated_successfully);
		doLoadUserBalance();
		doGetMyPackage();
	}

	/**
	 * Routes clicks by view id: one goes to the new home screen, the other opens the recharge page
	 * with the "recharge" extra type; any other id does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_home:
			redirectActivity(LansatraNewHomeActivity.class);
			break;
		case R.id.btn_top_up:
			Intent intent = new Intent(this, RechargePage.class);
			intent.putExtra("EXTRA_TYPE", "recharge");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches the account and writes the "amount" field as a euro-formatted balance, showing a
	 * loading dialog for the length of the request.
	 */
	private void doLoadUserBalance() {
		RequestHelper.getMyAccount(new HttpClientUtil.BaseTextHttpResponseHandler() {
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
			public void doFailureCallback(int statusCode, Header[] headers,
					String responseBody, Throwable error) {
				super.doFailureCallback(statusCode, headers, responseBody, error);
				ToastUtil.showFailureTips(BindDeviceSuccess.this,
						getString(R.string.connection_failed));		
			}
			
			@Override
			public void doSuccessCallback(Header[] headers, String responseBody) {
				boolean isNologin=UApplication.isNoLoginStatus(getApplication(),responseBody, true);
				if(!isNologin){
					JSONObject data = JSONHelper.toObject(responseBody);
					if (data != null) {
						// optDouble yields NaN when the key is absent or not numeric, so in that
						// case the balance keeps whatever text the layout gives it.
						double amount = data.optDouble("amount");
						if (!Double.isNaN(amount)) {
							tv_current_balance.setText(getString(
									R.string.eur_symbol,
									StringUtils.processAmountFormat(amount)));
						}
					} else {
						Log.e("WelcomeActiviatedSuccess",
								"JSON format parse error,body:" + responseBody);
					}
				}
			}
		});
	}

	/**
	 * Fetches the user's package lists and hands the raw body to setData once the no-login check
	 * passes.
	 */
	private void doGetMyPackage() {
		RequestHelper.getMyPackageList(
				new HttpClientUtil.BaseTextHttpResponseHandler() {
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
					public void doSuccessCallback(Header[] headers,
							String responseBody) {
						boolean isNologin=UApplication.isNoLoginStatus(getApplication(),responseBody, true);
						if(!isNologin){
							setData(responseBody);
						}
					}
					
					@Override
					public void doFailureCallback(int statusCode, Header[] headers,
							String responseBody, Throwable error) {
						super.doFailureCallback(statusCode, headers, responseBody, error);
						ToastUtil.showFailureTips(BindDeviceSuccess.this,
								getString(R.string.connection_failed));		
					}
				});
	}

	/**
	 * Sums "ramainingTraffic" over both the "2" and "1" arrays. For example, entries of 100.5 and
	 * 200 give 300.5, which is formatted and shown with "MB" appended. A missing array or key, a
	 * non-numeric value or an unparsable body throws, so the catch shows the unknown-content toast
	 * and the volume text stays unchanged.
	 */
	private void setData(String json) {
		try {
			JSONObject jo = JSONHelper.toObject(json);
			JSONArray jaInUsePak = jo.getJSONArray("2");
			JSONArray jaSubscribedPak = jo.getJSONArray("1");
			double traffic = 0;
			if (jaInUsePak.length() > 0) {
				for (int i = 0; i < jaInUsePak.length(); i++) {
					JSONObject jp = jaInUsePak.getJSONObject(i);
					traffic += Double.valueOf(jp.getString("ramainingTraffic"));
				}
			}
			if (jaSubscribedPak.length() > 0) {
				for (int i = 0; i < jaSubscribedPak.length(); i++) {
					JSONObject jp = jaSubscribedPak.getJSONObject(i);
					traffic += Double.valueOf(jp.getString("ramainingTraffic"));
				}
			}
			tv_available_volume.setText(StringUtils.formatVolume(String
					.valueOf(traffic)) + "MB");
		} catch (Exception e) {
			ToastUtil.showFailureTips(this,
					getString(R.string.return_content_unknown));
			e.printStackTrace();
		}

	}

	@Override
	protected void findViews() {
		tv_current_balance = (TextView) find(R.id.tv_current_balance);
		tv_available_volume = (TextView) find(R.id.tv_available_volume);
		btn_back = find(R.id.btn_back);
		// Hidden rather than removed, so the title bar keeps its layout while the screen offers no
		// way back.
		btn_back.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity is not finished by it.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			return true; 
	    } 
	     return super.onKeyDown(keyCode, event); 
	}
}
