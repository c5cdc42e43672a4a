package com.ixvonia.ui_tracker.ui.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] pixels below each item of a vertical list; with [includeFirst] also above the
 * first item, so the list starts with the same gap.
 */
class SpacesItemDecoration(private val space: Int, private val includeFirst: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
        if (includeFirst && parent.getChildAdapterPosition(view) == 0) outRect.top = space
    }
}
