package com.ixvonia.ui.common.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.ixvonia.sdk.utils.SizeUtils

object ViewUtil {

    /**
     * Clips the view to a rectangle with rounded corners of radiusDp, following its size as it
     * changes.
     */
    // value not given by the tree: the 8dp default corner radius.
    fun convertToRoundedRectangle(view: View, radiusDp: Float = 8f) {
        val radius = SizeUtils.dp2px(radiusDp).toFloat()
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
