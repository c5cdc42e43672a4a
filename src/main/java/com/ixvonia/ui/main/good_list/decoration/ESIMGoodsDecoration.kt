package com.ixvonia.ui.main.good_list.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.utils.SizeUtils

/**
 * Spacing of the eSIM goods list: a gap above every row but the first, and one below the last
 * row so it does not sit on the bottom edge.
 */
class ESIMGoodsDecoration(
    private val space: Int = SizeUtils.dp2px(12f) // value not given by the tree
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position > 0) outRect.top = space
        if (position == state.itemCount - 1) outRect.bottom = space
    }
}
