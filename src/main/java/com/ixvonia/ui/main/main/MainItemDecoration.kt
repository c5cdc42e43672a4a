/*
 * Adds spacing between RecyclerView items, choosing the rule from the layout manager. Lists get
 * spaceSize before every item but the first. Grids and staggered grids put half of spaceSize on
 * each inner column edge and a full spaceSize above every item not judged to be in the first row,
 * which mIsFirstColumn records for each item.
 */
package com.ixvonia.ui.main.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class MainItemDecoration(private val spaceSize: Int) : RecyclerView.ItemDecoration() {
    /**
     * Set for each item from its own position, so items may be offset in any order.
     */
    private var mIsFirstColumn = true                           // 是否处于第一行

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val layoutManager = parent.layoutManager
        val spanCount = when (layoutManager) {
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            is GridLayoutManager -> layoutManager.spanCount
            is LinearLayoutManager -> layoutManager.orientation
            else -> RecyclerView.VERTICAL
        }
        // NO_POSITION (-1) fails the position > 0 checks, so in a list an item with no adapter
        // position gets no gap.
        val position = parent.getChildAdapterPosition(view)

        // Layout managers of other types get no offsets. GridLayoutManager is checked before
        // LinearLayoutManager because it is a subclass of it.
        when (layoutManager) {
            is StaggeredGridLayoutManager -> setStaggeredGridLayout(view, outRect, spanCount, position)
            is GridLayoutManager -> setGridDecoration(view, spanCount, position, outRect)
            is LinearLayoutManager -> {
                if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                    // 横向
                    if (position > 0) {
                        outRect.left = spaceSize
                    }
                } else {
                    // 纵向
                    if (position > 0) {
                        outRect.top = spaceSize
                    }
                }
            }
        }
    }

    /**
     * 如果是grid布局设置他的间隔
     */
    private fun setGridDecoration(
        view: View,
        spanCount: Int,
        position: Int,
        outRect: Rect
    ) {
        val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0
        // With spanCount 3 and spaceSize 10, the middle column gets 5 on both sides and the outer
        // columns get 5 on their inner side only, so every gap between columns is 10.
        if (spanIndex > 0) {
            // 不是第一列
            outRect.left = spaceSize / 2
        }
        if (spanIndex < spanCount - 1) {
            // 不是最后一列
            outRect.right = spaceSize / 2
        }

        val gridLayoutManager = (view.parent as? RecyclerView)?.layoutManager as? GridLayoutManager
        if (position == 0) {
            mIsFirstColumn = true
        } else if (gridLayoutManager != null && position != RecyclerView.NO_POSITION) {
            // The span group index is the row number, so row 0 gets no top gap even when items
            // span several columns.
            mIsFirstColumn = gridLayoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0
        } else {
            if (spanIndex == 0) {
                mIsFirstColumn = false
            }
        }

        if (mIsFirstColumn) {
            // 第一行是不需要上间隔
        } else {
            outRect.top = spaceSize
        }
    }


    /**
     * 瀑布流，设置他的间隔
     */
    private fun setStaggeredGridLayout(view: View, outRect: Rect, spanCount: Int, position: Int) {
        val spanIndex = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: 0
        if (spanIndex > 0) {
            // 不是第一列
            outRect.left = spaceSize / 2
        }
        if (spanIndex < spanCount - 1) {
            // 不是最后一列
            outRect.right = spaceSize / 2
        }

        if (position == 0) {
            mIsFirstColumn = true
        } else {
            // With spanCount 2, position 1 in span 1 counts as first row and gets no top gap,
            // while position 2 and later get spaceSize above.
            mIsFirstColumn = spanIndex != 0 && position < spanCount
        }
        if (mIsFirstColumn) {
            // 第一行是不需要上间隔
        } else {
            outRect.top = spaceSize
        }
    }
}
