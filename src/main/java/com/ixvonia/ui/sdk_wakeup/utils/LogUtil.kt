package com.ixvonia.ui.sdk_wakeup.utils

import android.util.Log

/**
 * Logcat output of the device wake-up module under one tag. A null message is logged as "null".
 */
object LogUtil {
    private const val TAG = "SdkWakeup"

    @JvmStatic
    fun d(message: String?) {
        Log.d(TAG, message.toString())
    }
}
