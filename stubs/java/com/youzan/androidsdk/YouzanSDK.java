// Stand-in for the Youzan SDK (not on Maven Central, e-commerce WebView host): only the members the app uses.
package com.youzan.androidsdk;

import android.content.Context;
import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;
import java.util.UUID;

/**
 * SDK entry. The stand-in keeps the keys it was started with and stands in for the shop's sign-in
 * service: it signs a shop user in by their open user id (an empty one is refused), with a new
 * token each time; it keeps no session.
 */
public final class YouzanSDK {
    private static volatile boolean ready;
    private static volatile String clientId;

    private YouzanSDK() {
    }

    /** Starts the SDK with the shop's client id and app key; empty keys leave it not ready. */
    public static void init(Context context, String clientId, String appKey, YouzanBasicSDKAdapter adapter) {
        ready = context != null && clientId != null && !clientId.isEmpty() && appKey != null && !appKey.isEmpty();
        YouzanSDK.clientId = clientId;
    }

    public static boolean isReady() {
        return ready;
    }

    /** Signs a shop user in: the token, and the cookie that carries it into the shop's pages. */
    public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender,
                               YzLoginCallback callback) {
        if (callback == null) return;
        if (!ready) {
            callback.onFail("YouZan SDK not initialised");
            return;
        }
        if (openUserId == null || openUserId.isEmpty()) {
            callback.onFail("open user id is empty");
            return;
        }
        YouzanToken token = new YouzanToken();
        token.setAccessToken(UUID.randomUUID().toString().replace("-", ""));
        token.setCookieKey("open_cookie_" + clientId);
        token.setCookieValue(token.getAccessToken());
        callback.onSuccess(token);
    }

    /** Signs the shop user out; the stand-in keeps no session, so there is nothing to clear. */
    public static void userLogout(Context context) {
    }
}
