/*
 * Sends error and debug messages to Android Log under one fixed tag.
 */
package com.ixvonia.ui.common.floatwindow;

import android.util.Log;

class LogUtil {
    private static final String TAG = "FloatWindow";

    static void e(String message){
        Log.e(TAG, message);
    }

    static void d(String message){
        Log.d(TAG, message);
    }
}
