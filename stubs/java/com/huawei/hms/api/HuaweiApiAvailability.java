// Stand-in for Huawei Mobile Services (not on Maven Central, push service): only the members the app calls; there are no Huawei services here.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** The result code for "HMS Core is not installed". */
    public static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
