package com.ixvonia.ui.main.mall.goods.hot

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.utils.SizeUtils

/**
 * Spacing of the horizontal hot country row: the page margin before the first item and after the
 * last, and a gap between items.
 */
class HotItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val edge = SizeUtils.dp2px(16f)
    private val space = SizeUtils.dp2px(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) edge else 0
        outRect.right = if (position == count - 1) edge else space
    }
}
