/*
 * Resizes an activity's content view so it follows the visible window area when the soft keyboard
 * opens or closes. The constructor takes the first child of the content FrameLayout and registers
 * a global layout listener on it. On each layout pass, the listener compares the visible frame's
 * bottom edge with the last value it handled. When the value changes, it sets the child's height
 * from the new value and requests a layout. assistActivity keeps no reference to the instance; the
 * listener lambda captures it, so the view tree keeps it alive.
 */
package com.ixvonia.sdk.utilcode.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import com.ixvonia.sdk.utils.Utils

class AndroidBug5497Workaround private constructor(activity: Activity) {
    private val mChildOfContent: View
    private var usableHeightPrevious: Int = 0
    private val frameLayoutParams: FrameLayout.LayoutParams

    /**
     * This is the bottom edge of the visible frame in window coordinates, not its height, so the
     * status bar area above it is included.
     */
    private val usableHeightNow: Int
        get() {
            val r = Rect()
            mChildOfContent.getWindowVisibleDisplayFrame(r)
            return r.bottom
        }

    init {
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent(activity) }
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
    }

    private fun possiblyResizeChildOfContent(activity: Activity) {
        val usableHeightNow = usableHeightNow
        // requestLayout below starts another layout pass, and this check lets that pass end
        // without a further resize.
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mChildOfContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // Example: with a root height of 2000 and a visible bottom of 1200, the difference of
            // 800 is above 500, so the height becomes 1200. With a visible bottom of 1900, the
            // difference of 100 leads to the else branch, giving 2000, or 2000 minus the
            // navigation bar.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference
            } else {
                frameLayoutParams.height =
                    if (isShowNavBar(activity)) usableHeightSansKeyboard - getNavigationBarHeight(
                        mChildOfContent.context
                    ) else usableHeightSansKeyboard
            }
            mChildOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    /**
     * Returns 0 when the system has no such dimension or the device has a permanent menu key.
     */
    private fun getNavigationBarHeight(context: Context): Int {
        val hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0 && !hasPermanentMenuKey) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * Any gap between the visible frame height and the real display height minus the status bar
     * counts as a navigation bar. A null or non-Activity context returns false.
     */
    fun isShowNavBar(context: Context?): Boolean {
        if (context == null) return false
        var hasNavigationBar = false
        val rect = Rect()
        try {
            (context as Activity).window.decorView.getWindowVisibleDisplayFrame(rect)
        } catch (e: ClassCastException) {
            e.printStackTrace()
            return false
        }

        val statusBar = UtilsBridge.getStatusBarHeight()
        val bottom = rect.height()
        if (bottom != getRealHeight() - statusBar) {
            hasNavigationBar = true
        }

        return hasNavigationBar
    }

    private var wm: WindowManager? = null

    /**
     * The WindowManager comes from the application context and is cached after the first call. The
     * real size includes system decorations, and the result stays 0 if no manager is obtained.
     */
    fun getRealHeight(): Int {
        if (wm == null) {
            wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        val point = Point()

        wm?.defaultDisplay?.getRealSize(point)
        return point.y
    }

    companion object {

        /**
         * Call this after the content view is set: init needs a first child in the content frame
         * whose layout params are FrameLayout.LayoutParams.
         */
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }
}
