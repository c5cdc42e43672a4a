/*
 * Reserves space for and draws a divider after each child row whose next adapter position is a
 * child of the same group, so nothing is drawn beside headers or footers or between groups.
 * Subclasses supply the orientation, the drawable and an optional Padding for each child.
 * getItemOffsets() and onDraw() compute the same size from these, so the two must change together.
 */
package com.ixvonia.app_core.recycleview.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.app_core.recycleview.adapter.GroupAdapter
import com.ixvonia.app_core.recycleview.data.Padding

/**
 * 线性分组列表的分割线：只在同一组相邻的两个子项之间绘制，头部、尾部前后不画。
 */
abstract class AbsLinearItemDecoration(val groupAdapter: GroupAdapter) : RecyclerView.ItemDecoration() {

    /**
     * Shared across draws; its colour is reset to each padding's background before use.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * LinearLayoutManager.VERTICAL 或 LinearLayoutManager.HORIZONTAL
     */
    abstract fun getOrientation(): Int

    /**
     * 子项后面的分割线，null 表示不画
     */
    abstract fun getChildDivider(groupPosition: Int, childPosition: Int): Drawable?

    /**
     * 分割线四周的留白及留白区域的背景色，null 表示无留白
     */
    abstract fun getChildDividerPadding(groupPosition: Int, childPosition: Int): Padding?

    /**
     * 位置后面需要画分割线时返回 (组, 子项)，否则 null
     */
    private fun dividerTarget(position: Int): Pair<Int, Int>? {
        // With a header at 0, children at 1 to 3 and a footer at 4, dividers go after 1 and 2
        // only. Past the last row, judgeType() returns TYPE_NONE.
        if (position == RecyclerView.NO_POSITION) return null
        if (groupAdapter.judgeType(position) != GroupAdapter.TYPE_CHILD) return null
        if (groupAdapter.judgeType(position + 1) != GroupAdapter.TYPE_CHILD) return null
        val groupPosition = groupAdapter.getGroupPositionForPosition(position)
        if (groupAdapter.getGroupPositionForPosition(position + 1) != groupPosition) return null
        return Pair(groupPosition, groupAdapter.getChildPositionForPosition(groupPosition, position))
    }

    /**
     * Any value other than VERTICAL is treated as horizontal.
     */
    private fun isVertical() = getOrientation() == LinearLayoutManager.VERTICAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val (groupPosition, childPosition) = dividerTarget(parent.getChildAdapterPosition(view)) ?: run {
            outRect.set(0, 0, 0, 0)
            return
        }
        val divider = getChildDivider(groupPosition, childPosition)
        val padding = getChildDividerPadding(groupPosition, childPosition)
        if (isVertical()) {
            // Drawables without an intrinsic size report -1, which is clamped to 0 so that only
            // the padding is reserved. A height of 2 with top 4 and bottom 4 reserves 10 below the
            // row.
            val size = divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0
            outRect.set(0, 0, 0, size + (padding?.top ?: 0) + (padding?.bottom ?: 0))
        } else {
            val size = divider?.intrinsicWidth?.coerceAtLeast(0) ?: 0
            outRect.set(0, 0, size + (padding?.left ?: 0) + (padding?.right ?: 0), 0)
        }
    }

    /**
     * This runs on every frame, so getChildDivider() and getChildDividerPadding() are called for
     * every visible row on every draw.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val (groupPosition, childPosition) = dividerTarget(parent.getChildAdapterPosition(child)) ?: continue
            val divider = getChildDivider(groupPosition, childPosition)
            val padding = getChildDividerPadding(groupPosition, childPosition)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val area: Rect
            val line: Rect
            if (isVertical()) {
                // Translation is added so that the divider follows rows during item animations.
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                val size = divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0
                area = Rect(child.left, top, child.right,
                    top + size + (padding?.top ?: 0) + (padding?.bottom ?: 0))
                // The line sits below the top padding and is inset by the left and right padding
                // within the row's width.
                line = Rect(area.left + (padding?.left ?: 0), top + (padding?.top ?: 0),
                    area.right - (padding?.right ?: 0), top + (padding?.top ?: 0) + size)
            } else {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                val size = divider?.intrinsicWidth?.coerceAtLeast(0) ?: 0
                area = Rect(left, child.top, left + size + (padding?.left ?: 0) + (padding?.right ?: 0),
                    child.bottom)
                // Mirrors the vertical case: the strip starts at the row's right edge, and the
                // line is inset by the top and bottom padding.
                line = Rect(left + (padding?.left ?: 0), area.top + (padding?.top ?: 0),
                    left + (padding?.left ?: 0) + size, area.bottom - (padding?.bottom ?: 0))
            }
            // The padding colour fills the whole reserved strip first, and the divider is then
            // drawn over it.
            if (padding != null) {
                mPaint.color = padding.backgroundColor
                c.drawRect(area, mPaint)
            }
            divider?.let {
                it.bounds = line
                it.draw(c)
            }
        }
    }
}
