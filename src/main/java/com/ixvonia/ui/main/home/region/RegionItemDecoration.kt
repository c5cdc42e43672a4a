/*
 * Offsets each row of a vertical list by 16 dp on the left and right and by 8 dp above every row
 * but the first, converted to pixels with the screen density and truncated; at density 2.75 that
 * is 44 and 22 pixels.
 */
package com.ixvonia.ui.main.home.region

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 区域列表（纵向）的间距：左右留页边距，第一项之外每项上方留间隔。
 */
class RegionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val edge = (16 * density).toInt()
        val space = (8 * density).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = edge
        outRect.right = edge
        if (position > 0) {
            outRect.top = space
        }
    }
}
