/*
 * Gathers the string keys that other code uses to store and look up values. Every field is a
 * compile-time String constant, so javac copies each value into the classes that use it, and a
 * changed value takes effect there only after they are recompiled. All values in the class are
 * distinct, so no two fields name the same entry, and case matters: "account" and "ACCOUNT" would
 * be different keys.
 */
package com.lanrotor.lansatra.constant;

public class KeyContants {

    /**
     * Device-side keys; several values carry a GET_ prefix that the field names drop, and lookups
     * match only on the value.
     */
    public static final String KEY_DEVICE_MAC = "DEVICE_MAC";
    public static final String KEY_UPDATE_IP = "UPDATE_IP";
    public static final String KEY_FOTA_VER = "FOTA_VER";
    public static final String KEY_FOTA_SID = "FOTA_SID";
    public static final String KEY_HUME_VER = "HUME_VER";
    public static final String KEY_HUME_SID = "HUME_SID";
    public static final String KEY_DEVICE_STATUS = "GET_DEVICE_STATUS";
    public static final String KEY_DEVICE_ACCOUNT = "GET_DEVICE_ACCOUNT";
    /**
     * These two values are lowercase, unlike most keys here; the mobile-login variants further
     * down append "_moblie" to them.
     */
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";

    /**
     * Layout and package identifiers use lowercase snake_case values.
     */
    public static final String KEY_CFG_ID = "cfg_id";
    public static final String KEY_CURRENTLAYOUT_ID = "currentlayout_id";
    public static final String KEY_PACKAGE_ID = "package_id";

    /**
     * Lookups go by the string value, which begins with SHOW_ although the field name says HIDE;
     * the next field is the reverse.
     */
    public static final String KEY_HIDE_SIDER_SAVE_TRAFFIC_TIPS = "SHOW_SIDER_SAVE_TRAFFIC_TIPS";
    public static final String KEY_SHOW_SAVE_TRAFFIC_TIPS = "HIDE_SAVE_TRAFFIC_TIPS";
    public static final String KEY_SMS_CONTEXT = "SMS_CONTEXT";
    public static final String KEY_BASE_SERVER = "BASE_SERVER";

    /**
     * Token and login-time keys share one naming style, while KEY_ISTOPUP uses a lowercase value.
     */
    public static final String KEY_G2_TOKEN = "G2_TOKEN";
    public static final String KEY_LOGIN_TIME = "LOGIN_TIME";
    public static final String KEY_ISTOPUP = "is_topup";
    public static final String KEY_ISO2 = "GET_ISO2";

    public static final String KEY_FROM_WHERE = "from_where";

    /**
     * The FTP keys come as a set: IP, directory and file name are stored under three separate
     * keys.
     */
    public static final String KEY_QR_INTENT = "QR_INTENT";
    public static final String KEY_FTP_IP = "FTP_IP";
    public static final String KEY_FTP_DIR = "FTP_DIR";
    public static final String KEY_FTP_FILENAME = "FTP_FILENAME";

    // is login from moblie
    public static final String KEY_PASSWORD_MOBLIE = "password_moblie";
    public static final String KEY_ACCOUNT_MOBLIE = "account_moblie";
    public static final String KEY_COUNTRY_CODE_MOBLIE = "country_code_moblie";
    public static final String KEY_IS_LOGIN_FROM_MOBLIE = "is_login_from_moblie";

    // mail
    public static final String KEY_WEB_COOKIES_STRING = "COOKIES_STRING";
    public static final String KEY_SEND_EMAIL = "send_email";
    public static final String KEY_SEND_EMAIL_PWD = "send_email_pwd";
    public static final String KEY_LOGIN_CURRENT_TAB = "login_current_tab";

    // 启动页图片
    public static final String KEY_HIGHTSCREEN = "hightScreen";
    public static final String KEY_WIDTHSCREEN = "widthScreen";
    public static final String ISFIRSTGUID = "ISFIRSTGUID";// 是否是第一次打开APP界面
    public static final String ISFIRSTSTART = "ISFIRSTSTART";// 是否是第一次启动APP
    public static final String ISLOGIN = "islogin";
    public static final String KEY_BALANCE_FROM_HOMEPAGE = "BALANCE_FROM_HOMEPAGE";
    public static final String KEY_COUNTRYLSIT_FROM_RATEPAGE = "COUNTRYLIST_FROM_RATEPAGE";

    /**
     * Long and short location names live under two keys that differ only in their suffix.
     */
    public static final String LOCATION_LONGNAME = "location_longname";
    public static final String LOCATION_SHORTNAME = "location_shortname";
    public static final String KEY_ISJPUSH_TOUPDATE = "isjpush_toupdate";
    public static final String KEY_AGREEMENT = "agreement";
    public static final String KEY_BUY_METHOD_TIPS = "BUY_METHOD_TIPS";


    // forget password
    public static final String KEY_WEB_FUNCTION = "WEB_FUNCTION";
    public static final String KEY_FORGET_ACCOUNT = "FORGET_ACCOUNT";
    public static final String KEY_FORGET_COUNTRY_CODE = "FORGET_COUNTRY_CODE";
    public final static String KEY_ISFROMTOPUPLIMIT = "ISFROMTOPUPLIMIT";


    /**
     * Two distinct action strings; the second appends "_null" to the first, so the two never match
     * each other.
     */
    public static final String LOCATION_ACTION = "locationAction";
    public static final String LOCATION_ACTION_NULL = "locationAction_null";

    public static final String IS_REMEMBER = "ISRemember";
    public static final String KEY_FROM_OTHER_APP = "FROM_OTHER_APP";
    public static final String KEY_COUNTRY_LONGNAME = "COUNTRY_LONGNAME";
    public static final String IS_GUIDE_PROCESSED = "IS_GUIDE_PROCESSED";
    public static final String KEY_GOTOEMAIL_TIP = "gotoemail_tip";
    public static final String KEY_DEVICE_USR = "GET_DEVICE_USR";
}
