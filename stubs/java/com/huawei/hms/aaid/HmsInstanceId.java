// Stand-in for Huawei Mobile Services push (not on Maven Central, push service): only the members the app calls; there is no push service here.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** The push token of this app: none without HMS Core. */
    public String getToken() {
        return null;
    }
}
