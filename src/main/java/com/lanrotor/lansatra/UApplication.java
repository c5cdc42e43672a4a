package com.lanrotor.lansatra;

import android.content.Context;
import android.text.TextUtils;

import com.lanrotor.lansatra.constant.Constants;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.lanrotor.lansatra.util.ToastUtil;

/**
 * Process-wide helpers of the old pages. The app's Application is com.ixvonia.ui.common.MyApplication;
 * this class only answers whether a server reply means the session is gone and resets the state the
 * old pages keep in statics.
 */
public class UApplication {

    /** The body the server answers to a request without a valid session. */
    public static final String NO_LOGIN_BODY = "nologin";

    /**
     * True when responseBody is the server's not-logged-in answer; the saved login flag "islogin"
     * is then turned off and, with showTips, the user is told to log in again.
     */
    public static boolean isNoLoginStatus(Context context, String responseBody, boolean showTips) {
        if (responseBody == null || !NO_LOGIN_BODY.equalsIgnoreCase(responseBody.trim())) {
            return false;
        }
        SharedPreferencesUtils.putBoolean(context, "islogin", false);
        if (showTips) {
            ToastUtil.showFailureTips(context, context.getString(R.string.no_login_tips));
        }
        return true;
    }

    /** Forgets the rates and the register-only flag the old pages keep for the last account. */
    public static void clear() {
        Constants.RATE_CHINA = 0;
        Constants.RATE_NOT_CHINA = 0;
        Constants.IS_REGISTER_ONLY_ACTIVITE = false;
    }
}
