package com.ixvonia.ui.common.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.utils.SizeUtils

/**
 * Draws a horizontal divider of [height] px in the given color between the rows of a vertical
 * list, inset by [leftMargin] and [rightMargin]. The last row gets no divider.
 */
open class DividerLineDecoration(
    private val height: Int, color: Int, private val leftMargin: Int = 0, private val rightMargin: Int = 0
) : RecyclerView.ItemDecoration() {

    /** A divider of [lineHeight] dp (at least 1 px) across the list's whole width. */
    constructor(lineHeight: Float, color: Int) : this(SizeUtils.dp2px(lineHeight).coerceAtLeast(1), color)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = height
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
            c.drawRect(left, top, right, top + height, paint)
        }
    }
}
