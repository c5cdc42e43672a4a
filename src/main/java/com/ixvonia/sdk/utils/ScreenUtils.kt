/*
 * Reads display sizes in pixels from the window manager and reports whether the lock screen is up.
 * When the window service cannot be had, every size method falls back to the app's resource
 * display metrics. Whole-display sizes come from maximum window metrics on API 30 and later, and
 * from the real display size before that.
 */
package com.ixvonia.sdk.utils

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

/**
 * Screen sizes in px. getScreenWidth/Height give the whole display (real size, including system
 * bars); getAppScreenWidth/Height give the area available to the app.
 */
object ScreenUtils {

    private fun windowManager(): WindowManager? =
        Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager

    @JvmStatic
    fun getScreenWidth(): Int {
        // The fallback metrics describe the app's own area, so they can be smaller than the real
        // size this method normally returns.
        val wm = windowManager() ?: return Utils.getApp().resources.displayMetrics.widthPixels
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wm.maximumWindowMetrics.bounds.width()
        } else {
            val point = Point()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealSize(point)
            point.x
        }
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        val wm = windowManager() ?: return Utils.getApp().resources.displayMetrics.heightPixels
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wm.maximumWindowMetrics.bounds.height()
        } else {
            val point = Point()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealSize(point)
            point.y
        }
    }

    @JvmStatic
    fun getAppScreenWidth(): Int {
        val wm = windowManager() ?: return Utils.getApp().resources.displayMetrics.widthPixels
        val point = Point()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getSize(point)
        return point.x
    }

    @JvmStatic
    fun getAppScreenHeight(): Int {
        val wm = windowManager() ?: return Utils.getApp().resources.displayMetrics.heightPixels
        val point = Point()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getSize(point)
        return point.y
    }

    /** True while the keyguard (lock screen) is showing. */
    @JvmStatic
    fun isScreenLock(): Boolean {
        val km = Utils.getApp().getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            ?: return false
        return km.inKeyguardRestrictedInputMode()
    }
}
