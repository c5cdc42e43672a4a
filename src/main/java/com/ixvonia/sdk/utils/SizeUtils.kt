package com.ixvonia.sdk.utils

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * Unit conversions with the system display metrics, and measuring a view before layout.
 */
object SizeUtils {

    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2px(dpValue: Int): Int = dp2px(dpValue.toFloat())

    /** sp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun sp2px(spValue: Float): Int {
        val fontScale = Resources.getSystem().displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * The width the view asks for: measured with its layout params (a MATCH_PARENT/WRAP_CONTENT
     * pair when it has none), unconstrained where they do not fix a size.
     */
    @JvmStatic
    fun getMeasuredWidth(view: View): Int {
        val lp = view.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width)
        val heightSpec = if (lp.height > 0) {
            View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, heightSpec)
        return view.measuredWidth
    }
}
