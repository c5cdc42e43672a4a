package com.lanrotor.lansatra.activity.pay.weixin;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay for PayMethodPage through the WeChat OpenSDK: the server signs the order and pay
 * hands its fields to WeChat.
 */
public class WeiXinPayHelper {

    private static IWXAPI api;

    public static void init(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    /** True when WeChat is installed and new enough to pay. */
    public static boolean isPaySupported() {
        return api != null && api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /** Sends the signed order to WeChat; false when WeChat did not take it. */
    public static boolean pay(JSONObject data) {
        if (api == null) {
            return false;
        }
        PayReq req = new PayReq();
        req.appId = data.getString("appid");
        req.partnerId = data.getString("partnerid");
        req.prepayId = data.getString("prepayid");
        req.packageValue = data.getString("package");
        req.nonceStr = data.getString("noncestr");
        req.timeStamp = data.getString("timestamp");
        req.sign = data.getString("sign");
        api.registerApp(req.appId);
        return api.sendReq(req);
    }
}
