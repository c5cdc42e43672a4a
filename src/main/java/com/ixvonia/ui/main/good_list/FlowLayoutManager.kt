/*
 * Places RecyclerView children left to right in rows, wraps to a new row when the next item would
 * not fit, and mirrors the rows for right-to-left layouts. onLayoutChildren lays out every adapter
 * item in one pass. It carries the used width of the current row, its tallest item and the running
 * top offset from one item to the next.
 */
package com.ixvonia.ui.main.good_list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.utils.SizeUtils
import kotlin.math.max

class FlowLayoutManager(
    horizontalSpacing: Int = 8, verticalSpacing: Int = 8,
    private val marginEnd: Int = 10
) : RecyclerView.LayoutManager() {
    /**
     * The spacings arrive in dp and are converted to pixels once; marginEnd is used in pixels as
     * given.
     */
    private var horizontalSpacing: Int = SizeUtils.dp2px(horizontalSpacing)
    private var verticalSpacing: Int = SizeUtils.dp2px(verticalSpacing)
    init {
        isAutoMeasureEnabled = true
    }
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Scraps all current views first, so each layout pass rebuilds the rows from item 0.
        detachAndScrapAttachedViews(recycler)
        val parentViewWidth = width
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

        var itemWidthInLine = 0
        var lineHeight = 0
        var currentY = 0
        val itemCount = itemCount
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val itemWidth = getDecoratedMeasuredWidth(view)
            val itemHeight = getDecoratedMeasuredHeight(view)
            val realItemWidth = itemWidth + lp.leftMargin + lp.rightMargin
            val realItemHeight = itemHeight + lp.topMargin + lp.bottomMargin

            // 换行判断
            if (itemWidthInLine != 0 && itemWidthInLine + horizontalSpacing + realItemWidth > parentViewWidth - marginEnd) {
                // The fallback covers a row whose height is still zero, so the next row is pushed
                // down by at least this item's height.
                lineHeight = if (lineHeight == 0) realItemHeight else lineHeight
                currentY += verticalSpacing + lineHeight
                val top = lp.topMargin + currentY
                // 布局
                if (isRtl) {
                    val right = parentViewWidth - lp.rightMargin
                    // Left works out to right minus the measured width, because the margins added
                    // into realItemWidth are subtracted again.
                    val left = right - realItemWidth + lp.leftMargin + lp.rightMargin
                    layoutDecorated(view, left, top, right, top + itemHeight)
                } else {
                    val left = lp.leftMargin
                    val right = left + itemWidth
                    layoutDecorated(view, left, top, right, top + itemHeight)
                }

                // The new row starts with this item's width and height.
                itemWidthInLine = realItemWidth
                lineHeight = realItemHeight
            } else {
                itemWidthInLine = if (itemWidthInLine != 0) itemWidthInLine + horizontalSpacing else itemWidthInLine
                val top = lp.topMargin + currentY
                if (isRtl) {
                    // In right-to-left mode the row fills from the right edge, offset by the width
                    // already used plus the spacing.
                    val right = parentViewWidth - itemWidthInLine - lp.rightMargin
                    val left = right - realItemWidth + lp.leftMargin + lp.rightMargin
                    layoutDecorated(view, left, top, right, top + itemHeight)
                } else {
                    val left = lp.leftMargin + itemWidthInLine
                    val right = left + itemWidth
                    layoutDecorated(view, left, top, right, top + itemHeight)
                }
                itemWidthInLine += realItemWidth
                lineHeight = max(lineHeight, realItemHeight)
            }
        }
    }
}
