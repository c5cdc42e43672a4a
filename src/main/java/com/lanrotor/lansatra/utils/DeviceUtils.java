/*
 * Returns a per-user, per-MAC identifier that is created once and then read back from shared
 * preferences.
 */
package com.lanrotor.lansatra.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;

public class DeviceUtils {

    public static String userId = "";

    /**
     * 【获取设备标识】
     **/
    public static String getDeviceIdentifier(Context context, String MAC) {
        // Example: userId "u1" and MAC "AA" give the key "u1AADEVICEIDENTIFIER". If nothing, or an
        // empty string, is stored under it, "u1AA" plus the current milliseconds is saved and
        // returned on every later call.
        String key = userId + MAC + "DEVICEIDENTIFIER";
        String identifier = SharedPreferencesUtil.getString(context, key);
        if (TextUtils.isEmpty(identifier)) {
            identifier = userId + MAC + System.currentTimeMillis();
            SharedPreferencesUtil.saveString(context, key, identifier);
        }
        return identifier;
    }
}
