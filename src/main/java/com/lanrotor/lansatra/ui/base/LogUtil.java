package com.lanrotor.lansatra.ui.base;

import android.util.Log;

/**
 * Logcat output of the tracker pages under one tag. A null message is logged as "null".
 */
public final class LogUtil {
    private static final String TAG = "Lansatra";

    private LogUtil() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
