/*
 * Account home page. It shows the current account name and balance, and opens the pages for
 * personal info, packets, balance records, traffic statistics and recharge. The balance is fetched
 * once in onCreate via RequestHelper.getMyAccount and stored in the balance field.
 * updateViewsByData then renders that field, both after the reply and on each onResume. The page
 * registers with EventBus for its whole lifetime and closes itself when an EventLogout is posted.
 * Every tap on the four list rows first checks the "islogin" preference and sends the user to
 * LoginActivity when it is false.
 */
package com.lanrotor.lansatra.activity.account;

import com.ixvonia.ui.personal.personal_info.PersonalInfoActivity;
import com.ixvonia.ui.personal.balance.BalanceActivity;
import com.ixvonia.ui.personal.packet.PacketActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.EventLogout;
import com.lanrotor.lansatra.JSONHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.ixvonia.ui.login.login.LoginActivity;
import com.lanrotor.lansatra.activity.pay.RechargePage;
import com.ixvonia.ui.personal.packet.TrafficStatisticsActivity;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.RequestHelper;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.ToastUtil;
import com.lanrotor.lansatra.util.Utils;
import com.lanrotor.zbar.lib.CaptureActivity;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyAccountNewPage extends BaseActivity implements View.OnClickListener {

    /**
     * Holds 0.0 until the reply arrives, so the first onResume shows a zero balance. It becomes
     * NaN if the reply has no numeric "amount".
     */
    protected double balance;

    private TextView tv_account;
    private TextView tv_balance;
    private TextView tv_recharge;

    private ViewGroup layout_account;
    private ViewGroup layout_my_volume;
    private ViewGroup layout_buy_record;
    private ViewGroup layout_volume_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentViewAndTitle(R.layout.activity_my_account_new, R.string.home_feature_name_account);
        doLoadUserBalance();
        // Registration lasts until onDestroy, so a logout posted while this page is in the back
        // stack still reaches it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted EventLogout. It closes the page so no
     * stale account stays visible.
     */
    public void onEventMainThread(EventLogout item) {
        finish();
    }

    private void updateViewsByData() {
        // 1. 更新账号
        CaptureActivity.LoginData account = Utils.getCurrentAccount(this);
        // With no current account, the account text keeps whatever it last showed.
        if (account != null) {
            if (!TextUtils.isEmpty(account.countryCode)) {
                // A non-empty country code means a phone account, shown as country code plus
                // phone. Otherwise the plain account string is shown.
                tv_account.setText(account.getCountryCodeAndPhone());
            } else {
                tv_account.setText(account.account);
            }
        }

        // 2. 更新余额
        if(!Double.isNaN(balance)) {
            // NaN leaves the previous text in place. So after a reply without "amount", a page
            // that showed 0 keeps showing 0. Otherwise the amount is formatted, put inside the
            // euro-symbol string, and then inside the balance label.
            tv_balance.setText(getString(R.string.balance, getString(R.string.eur_symbol, StringUtils.processAmountFormat(balance))));
        }
    }

    @Override
    protected void findViews() {
        layout_account = find(R.id.layout_account);
        layout_my_volume = find(R.id.layout_my_volume);
        layout_buy_record = find(R.id.layout_buy_record);
        layout_volume_record = find(R.id.layout_volume_record);
        tv_account = find(R.id.tv_account);
        tv_balance = find(R.id.tv_balance);
        tv_recharge = find(R.id.tv_recharge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders on each resume, so account changes made on the pages opened from here appear
        // on return. The balance is not refetched here.
        updateViewsByData();
    }

    @Override
    protected void setListener() {
        layout_account.setOnClickListener(this);
        layout_my_volume.setOnClickListener(this);
        layout_buy_record.setOnClickListener(this);
        layout_volume_record.setOnClickListener(this);

        // This listener skips the login check in onClick, so recharge opens even when "islogin" is
        // false.
        tv_recharge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, RechargePage.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The check runs before the switch, so while logged out any of the four rows leads to
        // LoginActivity instead of its own page.
        if (!SharedPreferencesUtils.getBoolean(this, "islogin")) {
            redirectActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
        case R.id.layout_account:
            redirectActivity(PersonalInfoActivity.class);
            break;
        case R.id.layout_my_volume:
            redirectActivity(PacketActivity.class);
            break;
        case R.id.layout_buy_record:
            redirectActivity(BalanceActivity.class);
            break;
        case R.id.layout_volume_record:
            redirectActivity(TrafficStatisticsActivity.class);
            break;
        default:
            break;
        }
    }

    private void doLoadUserBalance() {
        // The loading dialog covers the request from onStart to onFinish. A failed request shows
        // only a connection tip and leaves balance at its old value.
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
            public void doFailureCallback(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.doFailureCallback(statusCode, headers, responseBody, error);
                ToastUtil.showFailureTips(MyAccountNewPage.this, getString(R.string.connection_failed));
            }

            @Override
            public void doSuccessCallback(Header[] headers, String responseBody) {
                final Context context = MyAccountNewPage.this;
                // The page counts as logged out if the server reply says so or, failing that, if
                // the local "islogin" flag is false.
                boolean isNoLogin = UApplication.isNoLoginStatus(context, responseBody, false);
                boolean isLogin = true;
                if (!isNoLogin) {
                    isLogin = SharedPreferencesUtils.getBoolean(context, "islogin");
                    isNoLogin = !isLogin;
                }
                if (isNoLogin) {
                    // LoginActivity is opened on top without finishing this page, so it is still
                    // in the back stack after login.
                    startActivity(new Intent(MyAccountNewPage.this, LoginActivity.class));

                } else if (isLogin) {
                    JSONObject data = JSONHelper.toObject(responseBody);
                    if(data != null) {
                        // org.json's optDouble returns NaN for a missing or non-numeric "amount".
                        // Example: {"amount":12.5} sets 12.5 and re-renders, while {} sets NaN and
                        // the balance text is left unchanged.
                        balance = data.optDouble("amount");
                        updateViewsByData();
                    }
                }
            }
        });
    }
}
