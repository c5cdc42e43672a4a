// Stand-in for the Youzan SDK (not on Maven Central, e-commerce WebView host): only the members the app uses.
package com.youzan.androidsdk;

import android.content.Context;
import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

/**
 * SDK entry. The stand-in keeps the keys it was started with; it has no shop service behind it, so
 * a sign-in always fails and nobody is ever signed in.
 */
public final class YouzanSDK {
    private static volatile boolean ready;

    private YouzanSDK() {
    }

    /** Starts the SDK with the shop's client id and app key; empty keys leave it not ready. */
    public static void init(Context context, String clientId, String appKey, YouzanBasicSDKAdapter adapter) {
        ready = context != null && clientId != null && !clientId.isEmpty() && appKey != null && !appKey.isEmpty();
    }

    public static boolean isReady() {
        return ready;
    }

    /** Signs a shop user in; the stand-in has no sign-in service and always reports failure. */
    public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender,
                               YzLoginCallback callback) {
        if (callback == null) return;
        callback.onFail(ready ? "YouZan sign-in service not available" : "YouZan SDK not initialised");
    }

    /** Signs the shop user out; nobody is signed in with the stand-in, so there is nothing to clear. */
    public static void userLogout(Context context) {
    }
}
