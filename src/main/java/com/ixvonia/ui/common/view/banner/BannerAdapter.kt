package com.ixvonia.ui.common.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.ClickUtils

/**
 * Pager adapter for BannerViewPager. Each page loads the banner image and a tap follows the
 * banner's link through BannerUtil. With isLoop and more than one image the page count is
 * unbounded, so the auto-advancing pager keeps cycling through the images.
 */
class BannerAdapter(
    private val context: Context,
    img: List<BannerBean>,
    private val showTop: Boolean = true,
    private val isLoop: Boolean = true
) : PagerAdapter() {

    var img: List<BannerBean> = img
        @JvmName("updateImg") set

    fun setImg(img: List<BannerBean>) {
        this.img = img
    }

    override fun getCount(): Int {
        return if (isLoop && img.size > 1) Int.MAX_VALUE else img.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val bannerBean = img[position % img.size]
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.main_fragment_main_banner_item, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.iv_banner)
        Glide.with(context).load(bannerBean.res_uri)
            .placeholder(R.drawable.comm_banner_default_bg)
            .error(R.drawable.comm_banner_default_bg)
            .into(imageView)
        ClickUtils.applySingleDebouncing(itemView) {
            BannerUtil.handleSkip(bannerBean, showTop)
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Pages are rebuilt on notifyDataSetChanged so a refreshed list shows its new images.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
