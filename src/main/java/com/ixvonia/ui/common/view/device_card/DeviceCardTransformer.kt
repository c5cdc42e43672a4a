/*
 * Scales and fades ViewPager pages by their scroll offset, so the centred card is full size and
 * its neighbours are shrunk and dimmed. For far-left pages and the exact zero offset, the page's
 * tag is cast to DeviceCardAdapter.BaseHolder and its position is compared with the pager's
 * current item. Between -0.8 and 0, a page grows linearly from MIN_SCALE2 toward full size.
 * Between 0 and 1, it shrinks toward MIN_SCALE.
 */
package com.ixvonia.ui.common.view.device_card

import android.view.View

import androidx.viewpager.widget.ViewPager

class DeviceCardTransformer(private val mViewpager: ViewPager) : ViewPager.PageTransformer {
    private val MAX_SCALE = 1.0f // ViewPager_item的放大比例
    private val MIN_SCALE = 0.95f // ViewPager_item的缩小比例
    private val MIN_SCALE2 = 0.70f // ViewPager_item的隐藏比例
    private val MIN_ALPHA = 0.7f // ViewPager_item的透明度

    override fun transformPage(page: View, position: Float) {
        when {
            position < -0.95 -> { // 表示当前页面向左滑动到该页面的左侧边缘
                val holder = page.tag as DeviceCardAdapter.BaseHolder
                when {
                    // Pages before the current item are hidden, the current one is shown fully,
                    // and later ones sit at neighbour size.
                    holder.position < mViewpager.currentItem -> {
                        page.scaleX =  0.0f
                        page.scaleY = 0.0f
                        page.alpha = 0.0f
                    }
                    holder.position == mViewpager.currentItem -> {
                        page.scaleX =  1.0f
                        page.scaleY = 1.0f
                        page.alpha = 1.0f
                    }
                    else -> {
                        page.scaleX = MIN_SCALE
                        page.scaleY = MIN_SCALE
                        page.alpha = MIN_ALPHA
                    }
                }
            }
            // Pages between -0.95 and -0.8 are hidden completely.
            position < -0.8 -> { // 表示当前页面向左滑动到该页面的右边
                page.scaleX =  0.0f
                page.scaleY = 0.0f
                page.alpha = 0.0f
            }
            // At exactly zero, the holder decides whether the page is the selected card or a
            // neighbour.
            position == 0.0f -> { // 表示没有滑动，直接显示当前页面
                val holder = page.tag as DeviceCardAdapter.BaseHolder
                if (holder.position == mViewpager.currentItem) {
                    page.scaleX =  1.0f
                    page.scaleY = 1.0f
                    page.alpha = 1.0f
                } else {
                    page.scaleX = MIN_SCALE
                    page.scaleY = MIN_SCALE
                    page.alpha = MIN_ALPHA
                }
            }
            position < 0 ->{ // 表示当前页面向左滑动
                // At -0.5 the scale is 0.7 + 0.5 * 0.3 = 0.85, and alpha is likewise 0.85. At -0.8
                // the scale is 0.76.
                val scaleValue = MIN_SCALE2 + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE2)
                page.scaleY = scaleValue
                page.scaleX = scaleValue
                //透明度，范围 0~1
                page.alpha = MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA)
            }
            position < 1 -> { // 表示当前页面向右滑动
                // At 0.4 the scale is 0.95 + 0.6 * 0.05 = 0.98, and alpha is 0.7 + 0.6 * 0.3 =
                // 0.88.
                val scaleValue = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE)
                page.scaleY = if (scaleValue < MIN_SCALE) MIN_SCALE else scaleValue
                page.scaleX = if (scaleValue < MIN_SCALE) MIN_SCALE else scaleValue

                //透明度，范围 0~1
                page.alpha =
                    if (MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA) < MIN_ALPHA) MIN_ALPHA else MIN_ALPHA + (1 - Math.abs(
                        position
                    )) * (1 - MIN_ALPHA)
            }
            else -> { // 表示当前页面滑到下一页的右边
                // Pages at offset 1 or beyond rest at neighbour scale and alpha.
                page.scaleX = MIN_SCALE
                page.scaleY = MIN_SCALE
                page.alpha = MIN_ALPHA
            }
        }
    }
}
