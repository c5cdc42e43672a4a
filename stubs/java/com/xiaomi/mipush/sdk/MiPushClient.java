// Stand-in for the Xiaomi push SDK (not on Maven Central, push service): only the members the app calls; there is no MIUI push service here.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    /** Whether the phone runs MIUI's push service: no. */
    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    /** The registration id given by the service: none. */
    public static String getRegId(Context context) {
        return null;
    }
}
