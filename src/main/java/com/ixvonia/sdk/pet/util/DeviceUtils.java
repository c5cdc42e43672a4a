/*
 * Creates, caches and replaces a per-user, per-device identifier stored in shared preferences
 * under the key userId + IMEI + DEVICEIDENTIFIER. The static userId and mImei are shared state:
 * the methods that take an IMEI record it in mImei. The context-only overload, and
 * resetDeviceIdentifier with an empty IMEI, reuse mImei, so an IMEI-taking call should come first,
 * or the key contains the text null.
 */
package com.ixvonia.sdk.pet.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixvonia.sdk.pet.constant.PetConstants;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;

public class DeviceUtils {

    public static String userId = "";
    public static String mImei;

    public static String getDeviceIdentifier(Context context, String imei) {
        String key = userId + imei + PetConstants.DEVICEIDENTIFIER;
        mImei = imei;
        String deviceIdentifier = SharedPreferencesUtil.getString(context, key);
        if (TextUtils.isEmpty(deviceIdentifier)) {
            // A new identifier joins userId, the IMEI and the current time in milliseconds as
            // text. For example, userId u1, IMEI 42 and time 1000 give u1421000. It is saved so
            // later calls return the same value.
            deviceIdentifier = userId + imei + System.currentTimeMillis();
            SharedPreferencesUtil.saveString(context, key, deviceIdentifier);
        }
        return deviceIdentifier;
    }

    public static String getDeviceIdentifier(Context context) {
        String key = userId + mImei + PetConstants.DEVICEIDENTIFIER;
        String deviceIdentifier = SharedPreferencesUtil.getString(context, key);
        if (TextUtils.isEmpty(deviceIdentifier)) {
            deviceIdentifier = userId + mImei + System.currentTimeMillis();
            SharedPreferencesUtil.saveString(context, key, deviceIdentifier);
        }
        return deviceIdentifier;
    }

    /**
     * Builds a fresh identifier without saving it. Only updateDeviceIdentifier writes a chosen
     * value to the key.
     */
    public static String resetDeviceIdentifier(String imei) {
        String deviceIdentifier;
        if (TextUtils.isEmpty(imei)) {
            deviceIdentifier = userId + mImei + System.currentTimeMillis();
        }else {
            mImei = imei;
            deviceIdentifier = userId + imei + System.currentTimeMillis();
        }
        return deviceIdentifier;
    }

    public static String updateDeviceIdentifier(Context context, String imei, String deviceIdentifier) {
        String key = userId + imei + PetConstants.DEVICEIDENTIFIER;
        mImei = imei;
        SharedPreferencesUtil.saveString(context, key, deviceIdentifier);
        return deviceIdentifier;
    }
}
