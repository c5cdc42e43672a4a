/*
 * Caps a RecyclerView's measured height at a value from android:maxHeight or setMaxHeight, where
 * Int.MAX_VALUE means no cap.
 */
package com.ixvonia.ui.common.pay.device

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var maxHeight = Int.MAX_VALUE

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
        maxHeight = typedArray.getDimensionPixelSize(0, Int.MAX_VALUE)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With maxHeight at 300 px, the parent's spec is replaced by AT_MOST 300, so a short list
        // wraps its content and a long one stops at 300 px. The parent's own height limit is not
        // applied here.
        val heightSpec = if (maxHeight != Int.MAX_VALUE) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    fun setMaxHeight(maxHeightPx: Int) {
        this.maxHeight = maxHeightPx
        requestLayout()
    }
}
