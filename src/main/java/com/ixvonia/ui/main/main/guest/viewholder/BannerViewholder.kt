/*
 * Binds a BannerBean to one banner row. Glide loads res_uri into the image and shows the default
 * banner background both while loading and on failure. A debounced tap on the whole row follows
 * link_to: a link whose scheme is LansaTraApp, in any letter case, sends a guest to login and
 * anyone else to BannerUtil.clickLansaTraApp, and every other link goes to BannerUtil.click.
 */
package com.ixvonia.ui.main.main.guest.viewholder

import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

/**
 * One banner row of the guest home (main_fragment_item_banner / main_fragment_item_banner_bottom):
 * shows the banner image and follows its link on a tap, as the home banner adapter does.
 */
class BannerViewholder(view: View) : RecyclerView.ViewHolder(view) {
    private val ivGoods: ImageView = view.findViewById(R.id.iv_goods)

    fun showData(bean: BannerBean) {
        Glide.with(ivGoods).load(bean.res_uri)
            .placeholder(R.drawable.comm_banner_default_bg)
            .error(R.drawable.comm_banner_default_bg)
            .into(ivGoods)
        // The listener is set again on each showData, so a recycled row always acts on the bean it
        // shows now.
        ClickUtils.applySingleDebouncing(itemView) {
            val linkTo = bean.link_to
            // A null link is parsed as an empty string, which has no scheme, so the test fails and
            // BannerUtil.click receives the null link.
            if (Uri.parse(linkTo ?: "").scheme.equals("LansaTraApp", ignoreCase = true)) {
                if (MyApplication.instance.backgroundManager.isGuestLogin()) {
                    TheRouter.build(MyApplication.instance.routeManager.loginActivity).navigation()
                } else {
                    BannerUtil.clickLansaTraApp(linkTo, true, bean, referrer = "banner")
                }
            } else {
                BannerUtil.click(linkTo, true, bean, referrer = "banner")
            }
        }
    }
}
