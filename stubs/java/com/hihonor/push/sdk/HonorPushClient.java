// Stand-in for the Honor push SDK (not on Maven Central, push service): only the members the app calls; there is no Honor push service here.
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    /** Whether the device has the Honor push service: no. */
    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void init(Context context, boolean autoInitEnabled) {
    }

    /** Answers on the main thread with a failure: there is no service to give a token. */
    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(-1, "Honor push service not available"));
    }
}
