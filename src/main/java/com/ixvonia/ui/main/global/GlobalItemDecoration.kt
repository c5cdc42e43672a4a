package com.ixvonia.ui.main.global

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a two-column goods grid whose title rows span the whole width: a title row gets the
 * page margins only, a goods card the page margin on its outer side and half the gap on its inner
 * side, and every row a gap below.
 */
class GlobalItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val edge = (16 * density).toInt()
        val space = (8 * density).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (params == null || params.spanSize == spanCount) {
            outRect.left = edge
            outRect.right = edge
        } else {
            val column = params.spanIndex
            outRect.left = if (column == 0) edge else space / 2
            outRect.right = if (column == spanCount - 1) edge else space / 2
        }
        outRect.bottom = space
    }
}
