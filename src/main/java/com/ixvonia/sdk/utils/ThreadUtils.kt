package com.ixvonia.sdk.utils

import android.os.Looper

/** Thread helpers. */
object ThreadUtils {

    /** True when called on the main (UI) thread. */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
