/*
 * Turns each server operation into a path and a set of form fields. params pairs keys with values
 * into an ordered map, url puts the base server in front of the path, and post hands both to
 * HttpClientUtil.post with the caller's handler. Results come back only through that handler.
 * getPayUrlByPaypal and getAlipayNotifyUrl post nothing and only build URLs. getWeiXinPayInfo can
 * post to a server the caller names.
 */
package com.lanrotor.lansatra.http;

import com.lanrotor.lansatra.http.HttpClientUtil.BaseTextHttpResponseHandler;
import com.lanrotor.lansatra.http.utils.IP;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The requests of the old pages: each posts its parameters as a form to one path under the app's
 * server (DEFAULT_BASE_SERVER) through HttpClientUtil, the session riding on its cookie.
 */
public class RequestHelper {

    /** The app's server, without a trailing slash; icon paths of the answers are appended to it. */
    public static final String DEFAULT_BASE_SERVER = trimSlash(IP.BASE_URL);

    private static String trimSlash(String url) {
        // A null IP.BASE_URL leaves the base empty, so every URL starts with "/".
        // HttpClientUtil.post reports such a URL as a failure with status 0.
        if (url == null) {
            return "";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String url(String path) {
        return DEFAULT_BASE_SERVER + "/" + path;
    }

    /** Keys and values in pairs. */
    private static Map<String, String> params(Object... keyValues) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        // The loop stops before a key that has no value, so params("a", 1, "b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            // Values become text through String.valueOf, so the int 2 is sent as "2". A null value
            // stays null, and HttpClientUtil.post then leaves that field out. In the
            // LinkedHashMap, fields keep the order in which they were given, and a repeated key
            // keeps its first position but takes its last value.
            map.put(String.valueOf(keyValues[i]), value == null ? null : String.valueOf(value));
        }
        return map;
    }

    private static void post(String path, Map<String, String> params, BaseTextHttpResponseHandler handler) {
        // Every posting method here except getWeiXinPayInfo goes through this path, so all of them
        // use DEFAULT_BASE_SERVER.
        HttpClientUtil.post(url(path), params, handler);
    }

    public static void login(String account, String password, String verifyType, String countryCode,
            BaseTextHttpResponseHandler handler) {
        // Any cookie that the login answer sets is stored by HttpClientUtil's cookie jar and sent
        // with later calls to matching URLs.
        post("user/login", params("account", account, "password", password, "verify_type", verifyType,
                "country_code", countryCode), handler);
    }

    public static void register(String account, String password, String verifyType, String verifyCode,
            String countryCode, BaseTextHttpResponseHandler handler) {
        post("user/register", params("account", account, "password", password, "verify_type", verifyType,
                "verify_code", verifyCode, "country_code", countryCode), handler);
    }

    public static void smsverificationcode(String call, String countryCode, int purposeType,
            BaseTextHttpResponseHandler handler) {
        post("user/smsverificationcode", params("call", call, "country_code", countryCode, "purpose_type",
                purposeType), handler);
    }

    public static void updatePassword(String password, String newPassword, BaseTextHttpResponseHandler handler) {
        post("user/updatepassword", params("password", password, "new_password", newPassword), handler);
    }

    public static void updatepersonalinformation(String account, String firstName, String lastName,
            String countryCode, String mobile, String identification, BaseTextHttpResponseHandler handler) {
        post("user/updatepersonalinformation", params("account", account, "first_name", firstName, "last_name",
                lastName, "country_code", countryCode, "mobile", mobile, "identification", identification), handler);
    }

    public static void getMyAccount(BaseTextHttpResponseHandler handler) {
        // These calls post an empty form. Apart from the URL, only the cookies that HttpClientUtil
        // attaches go with them.
        post("user/myaccount", params(), handler);
    }

    public static void getTopupLimits(BaseTextHttpResponseHandler handler) {
        post("topup/limits", params(), handler);
    }

    public static void getPreTopup(BaseTextHttpResponseHandler handler) {
        post("topup/pretopup", params(), handler);
    }

    public static void topupWithCard(String card, BaseTextHttpResponseHandler handler) {
        post("topup/card", params("card", card), handler);
    }

    public static void getBindTerminalInfo(BaseTextHttpResponseHandler handler) {
        post("terminal/bindinfo", params(), handler);
    }

    public static void bindTerminal(String imei, String password, int flag, BaseTextHttpResponseHandler handler) {
        // flag is sent as decimal text, like every int parameter here.
        post("terminal/bind", params("imei", imei, "password", password, "flag", flag), handler);
    }

    public static void unbindTerminal(int flag, BaseTextHttpResponseHandler handler) {
        post("terminal/unbind", params("flag", flag), handler);
    }

    public static void getRateForLocation(String iso2, BaseTextHttpResponseHandler handler) {
        post("rate/location", params("iso2", iso2), handler);
    }

    public static void getCoverCountryList(BaseTextHttpResponseHandler handler) {
        post("rate/covercountries", params(), handler);
    }

    public static void getAllPackageList(String iso2, BaseTextHttpResponseHandler handler) {
        post("package/all", params("iso2", iso2), handler);
    }

    public static void getTelecomPackageList(BaseTextHttpResponseHandler handler) {
        post("package/telecom", params(), handler);
    }

    public static void getTelecomMyPackageList(int page, BaseTextHttpResponseHandler handler) {
        post("package/telecom/mine", params("page", page), handler);
    }

    public static void getMyPackageList(BaseTextHttpResponseHandler handler) {
        post("package/mine", params(), handler);
    }

    public static void getInUsePackage(String iso2, BaseTextHttpResponseHandler handler) {
        post("package/inuse", params("iso2", iso2), handler);
    }

    public static void getPackageHistory(String upid, String page, BaseTextHttpResponseHandler handler) {
        // page is a String here, while getTelecomMyPackageList takes an int; both go out as text.
        post("package/history", params("upid", upid, "page", page), handler);
    }

    public static void cancelPackage(int upid, BaseTextHttpResponseHandler handler) {
        // upid is an int here but a String in getPackageHistory; the server receives the same text
        // either way.
        post("package/cancel", params("upid", upid), handler);
    }

    public static void buyPackageByBalance(String itemId, String type, BaseTextHttpResponseHandler handler) {
        post("pay/balance", params("itemid", itemId, "type", type), handler);
    }

    public static void getOrderInfo(String itemId, String type, BaseTextHttpResponseHandler handler) {
        post("pay/orderinfo", params("itemid", itemId, "type", type), handler);
    }

    public static void notifyPackagePartBalancePay(String orderNo, BaseTextHttpResponseHandler handler) {
        post("pay/partbalance", params("orderno", orderNo), handler);
    }

    public static void getUnionPayOrderNo(BaseTextHttpResponseHandler handler) {
        post("pay/unionpay/orderno", params(), handler);
    }

    public static void getWeiXinPayInfo(String urlPrefix, String type, String body, String orderNo, int totalFee,
            BaseTextHttpResponseHandler handler) {
        String prefix = urlPrefix == null || urlPrefix.length() == 0 ? DEFAULT_BASE_SERVER : trimSlash(urlPrefix);
        HttpClientUtil.post(prefix + "/pay/weixin/sign", params("type", type, "body", body, "orderno", orderNo,
                "total_fee", totalFee), handler);
    }

    /** The page PayPal runs in for this order. */
    public static String getPayUrlByPaypal(String type, String itemId, String invoice, String uuid,
            boolean useBalance) {
        // Values are joined into the query as given, with no encoding. A null becomes the text
        // "null" and useBalance becomes "true" or "false", for example "…&uuid=u1&balance=false".
        return url("pay/paypal?type=" + type + "&itemid=" + itemId + "&invoice=" + invoice + "&uuid=" + uuid
                + "&balance=" + useBalance);
    }

    /** Where Alipay reports the payment of an order of this type. */
    public static String getAlipayNotifyUrl(String type) {
        // type is appended as given, so "package" yields "<base>/pay/alipay/notify?type=package".
        return url("pay/alipay/notify?type=" + type);
    }

    public static void checkVersion(String sid, String ver, String cfg, String did, String reg, String flg,
            String usr, BaseTextHttpResponseHandler handler) {
        // Fields go out with upper-case names, in this order. Any null ones are left out of the
        // form.
        post("version/check", params("SID", sid, "VER", ver, "CFG", cfg, "DID", did, "REG", reg, "FLG", flg,
                "USR", usr), handler);
    }

    public static void getVersionDesc(String sid, String ver, String did, String reg, String flg, String usr,
            BaseTextHttpResponseHandler handler) {
        // Sends the same fields as checkVersion except CFG.
        post("version/desc", params("SID", sid, "VER", ver, "DID", did, "REG", reg, "FLG", flg, "USR", usr),
                handler);
    }
}
