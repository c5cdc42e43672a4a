package com.ixvonia.ui.common.view.banner

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Banner pages overlap (negative page margin): the current page is full size, the pages beside it
 * shrink toward MIN_SCALE as they move away from the centre.
 */
class BannerTransformer : ViewPager.PageTransformer {
    private val MIN_SCALE = 0.9f // 两侧页面的缩小比例

    override fun transformPage(page: View, position: Float) {
        val offset = Math.min(Math.abs(position), 1f)
        val scale = 1f - offset * (1f - MIN_SCALE)
        page.scaleX = scale
        page.scaleY = scale
    }
}
