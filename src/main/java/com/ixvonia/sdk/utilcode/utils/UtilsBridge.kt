package com.ixvonia.sdk.utilcode.utils

import android.annotation.SuppressLint
import android.content.res.Resources

/**
 * System values the utilcode classes share.
 */
internal object UtilsBridge {

    /** The system status bar height in px, 0 when the system does not define it. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
