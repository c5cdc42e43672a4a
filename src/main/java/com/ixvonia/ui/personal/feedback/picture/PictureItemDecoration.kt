/*
 * The same offset on all four sides of every cell puts neighbours 2 × space apart and the edge
 * cells space from the border: with the default 8, that is 16 px between cells and 8 px at the
 * edges.
 */
package com.ixvonia.ui.personal.feedback.picture

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps around the feedback's picture cells. */
class PictureItemDecoration(private val space: Int = 8) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
