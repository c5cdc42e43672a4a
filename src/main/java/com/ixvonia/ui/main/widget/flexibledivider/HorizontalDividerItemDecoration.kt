package com.ixvonia.ui.main.widget.flexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a horizontal line of [size] px in one colour below every row of a vertical list but the
 * last, inset by the left and right margins. Built through [Builder].
 */
class HorizontalDividerItemDecoration private constructor(
    private val leftMargin: Int,
    private val rightMargin: Int,
    private val size: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color; style = Paint.Style.FILL }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = size
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        val left = (parent.paddingLeft + leftMargin).toFloat()
        val right = (parent.width - parent.paddingRight - rightMargin).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            val top = (child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin).toFloat()
            c.drawRect(left, top, right, top + size, paint)
        }
    }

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
