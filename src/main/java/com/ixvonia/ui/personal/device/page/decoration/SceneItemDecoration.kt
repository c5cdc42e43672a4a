package com.ixvonia.ui.personal.device.page.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.utils.SizeUtils

/**
 * Spacing of the vertical scene lists: every item but the first is set apart from the one above it.
 */
class SceneItemDecoration(tempSpace: Float = 12f) : RecyclerView.ItemDecoration() {

    // value not given by the tree: the 12dp gap between scene items.
    private val space: Int = SizeUtils.dp2px(tempSpace)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space
        }
    }
}
