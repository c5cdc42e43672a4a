/*
 * Makes both inner lists as tall as this scroll view, and while it can still scroll down it takes
 * upward scrolls (dy > 0) from them, so the outer content moves away before the lists scroll.
 */
package com.ixvonia.ui.main.mall.goods

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.lanrotor.lansatra.R

class GoodsNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : NestedScrollView(context, attrs, defStyleAttr){

    private var rvGoods  : RecyclerView? = null
    private var rvNavigation : RecyclerView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        rvGoods = findViewById(R.id.rv_goods)
        rvNavigation = findViewById(R.id.rv_navigation)
    }
    /**
     * Uses the measured height from the previous pass, which is 0 on the first measure; both lists
     * are resized before the scroll view measures them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val params = rvGoods?.layoutParams as? LinearLayout.LayoutParams
        params?.height = getMeasuredHeight()
        rvGoods?.layoutParams = params

        val paramsNavigation = rvNavigation?.layoutParams as? LinearLayout.LayoutParams
        paramsNavigation?.height = getMeasuredHeight()
        rvNavigation?.layoutParams = paramsNavigation

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * With dy 30 and room left, this view scrolls 30 and reports all 30 consumed, so the child
     * gets none; other scrolls go to the default handling.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val hasNestScroll = canScrollVertically(1)
        val needScroll = dy > 0
        if (hasNestScroll && needScroll) {
            scrollBy(0, dy)
            consumed[1] = dy
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        }
    }
}
