package com.lanrotor.lansatra.activity.pay.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Alipay for PayMethodPage through the Alipay SDK. Answers go to the page's handler: what 2
 * carries whether the Alipay app is installed (Boolean), what 1 the SDK's result string (read it
 * with Result). The order string is unsigned: signing belongs to the merchant's server, so the SDK
 * answers such an order as not paid.
 */
public class AlipayHelper {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static void check(Activity activity, Handler handler) {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Message msg = handler.obtainMessage(2, installed);
        handler.sendMessage(msg);
    }

    public static void pay(final Activity activity, final Handler handler, String notifyUrl, String orderNo,
            String subject, String body, String totalFee) {
        final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + totalFee + "\"&notify_url=\"" + notifyUrl
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                handler.sendMessage(handler.obtainMessage(1, result));
            }
        }).start();
    }
}
