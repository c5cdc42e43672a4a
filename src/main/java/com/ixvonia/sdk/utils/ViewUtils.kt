package com.ixvonia.sdk.utils

import android.os.Handler
import android.os.Looper

object ViewUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs [runnable] now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
