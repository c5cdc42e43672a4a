package com.ixvonia.ui.common.util

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ixvonia.sdk.utils.Utils

object ColorUtils {

    /** The colour resource resolved with the application's theme. */
    @ColorInt
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)
}
