/*
 * Reports whether the default locale lays text out right to left.
 */
package com.ixvonia.ui_tracker.util

import android.text.TextUtils
import android.view.View
import java.util.Locale

object RTLUtil {

    fun isRTL():Boolean{
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }
}
