/*
 * Offsets cells of a grid whose span count comes from its GridLayoutManager, or 1 for any other
 * layout manager. Outer columns get a 16 dp page margin, inner sides get half the 8 dp gap so two
 * neighbours add up to one gap, and every row after the first gets 8 dp above.
 */
package com.ixvonia.ui.main.home.sales

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 热销商品两列网格的间距：列之间平分间隔，第一行之外每行上方留间隔，左右留页边距。
 */
class SalesItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val edge = (16 * density).toInt()
        val space = (8 * density).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        outRect.left = if (column == 0) edge else space / 2
        // With 2 columns at density 2.0, the left cell gets 32 left and 8 right, the right cell 8
        // left and 32 right; with 1 column the single cell gets the edge margin on both sides.
        outRect.right = if (column == spanCount - 1) edge else space / 2
        if (position >= spanCount) {
            outRect.top = space
        }
    }
}
