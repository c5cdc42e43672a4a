package com.lanrotor.lansatra.activity.pay.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.ixvonia.sdk.pay.unionpay.UnionPayActivity;

/**
 * UnionPay for PayMethodPage through the app's UnionPayActivity. The page's onActivityResult
 * reads the answer with isSuccess: only a "pay_result" of "success" counts as paid.
 */
public class UnionPayHelper {

    public static final int REQUEST_CODE_UNIONPAY = 10;

    /** Starts paying the order tn; test is the SDK's test mode (not used by UnionPayActivity). */
    public static void pay(Activity activity, String tn, boolean test) {
        Intent intent = new Intent(activity, UnionPayActivity.class);
        intent.putExtra("tn", tn);
        activity.startActivityForResult(intent, REQUEST_CODE_UNIONPAY);
    }

    public static boolean isSuccess(Intent data) {
        return data != null && "success".equalsIgnoreCase(data.getStringExtra("pay_result"));
    }
}
