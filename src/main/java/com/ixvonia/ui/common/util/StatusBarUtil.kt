package com.ixvonia.ui.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.core.view.WindowCompat

/** Status bar helpers: icon colour for the bar's background, and the bar's height. */
object StatusBarUtil {

    /**
     * isLightColor: the status bar background is light, so the icons are drawn dark; otherwise
     * they are drawn light.
     */
    @JvmStatic
    fun setStatusIconColor(activity: Activity, isLightColor: Boolean) {
        val window = activity.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLightColor
    }

    /** By skin mode (SkinUtil): 0 is the light skin; 1 (dark) and 2 (SVIP) get light icons. */
    @JvmStatic
    fun setStatusIconColor(activity: Activity, skinMode: Int) {
        setStatusIconColor(activity, skinMode == 0)
    }

    /** The system status bar height in px, 0 when the system does not define it. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
