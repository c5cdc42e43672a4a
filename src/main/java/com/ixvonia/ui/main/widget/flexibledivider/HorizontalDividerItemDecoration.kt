package com.ixvonia.ui.main.widget.flexibledivider

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixvonia.ui.common.view.DividerLineDecoration

/**
 * A [DividerLineDecoration] of [size] px in one colour below every row of a vertical list but the
 * last, inset by the left and right margins. Built through [Builder].
 */
class HorizontalDividerItemDecoration private constructor(
    leftMargin: Int,
    rightMargin: Int,
    size: Int,
    color: Int
) : DividerLineDecoration(size, color, leftMargin, rightMargin) {

    class Builder(private val context: Context) {
        private var leftMargin = 0
        private var rightMargin = 0
        private var size = 1
        private var color = 0

        fun margin(leftMargin: Int, rightMargin: Int) = apply {
            this.leftMargin = leftMargin
            this.rightMargin = rightMargin
        }

        fun size(size: Int) = apply { this.size = size }

        fun colorResId(colorId: Int) = apply { color = ContextCompat.getColor(context, colorId) }

        fun build() = HorizontalDividerItemDecoration(leftMargin, rightMargin, size, color)
    }
}
