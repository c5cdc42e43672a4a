package com.ixvonia.ui.common.util

import android.util.TypedValue
import com.ixvonia.sdk.utils.Utils

/** Heights of the system status bar and of the theme's action bar, in px. */
object BarUtils {

    @JvmStatic
    fun getStatusBarHeight(): Int = StatusBarUtil.getStatusBarHeight(Utils.getApp())

    /** The theme's actionBarSize, 0 when the theme has none. */
    @JvmStatic
    fun getActionBarHeight(): Int {
        val app = Utils.getApp()
        val tv = TypedValue()
        return if (app.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, app.resources.displayMetrics)
        } else {
            0
        }
    }
}
