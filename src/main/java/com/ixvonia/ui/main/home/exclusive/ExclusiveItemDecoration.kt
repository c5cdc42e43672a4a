/*
 * Sets only horizontal offsets, in pixels from dp: 16 dp on the outer side of the first and last
 * cards and 8 dp before every other card. For a right-to-left layout the two sides are swapped, so
 * the margins stay at the start and end of the row.
 */
package com.ixvonia.ui.main.home.exclusive

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 首页横向卡片列表的间距：首项左侧、末项右侧留页边距，卡片之间留间隔。
 */
class ExclusiveItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val edge = (16 * density).toInt()
        val space = (8 * density).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With one card, position 0 is both first and last, so it gets 16 dp on both sides; at
        // density 2.0 that is 32 pixels each.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val start = if (position == 0) edge else space
        val end = if (position == last) edge else 0
        outRect.left = if (rtl) end else start
        outRect.right = if (rtl) start else end
    }
}
