// Stand-in for the OPPO (HeyTap) push SDK (not on Maven Central, push service): only the members the app calls; there is no OPPO push service here.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static void init(Context context, boolean needLog) {
    }

    /** Whether the phone has the OPPO push service: no. */
    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** The registration id given by the service: none. */
    public static String getRegisterID() {
        return null;
    }
}
