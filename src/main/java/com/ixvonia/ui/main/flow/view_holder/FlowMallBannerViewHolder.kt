/*
 * Shows the banner row by giving the Banner view a fresh adapter built from each bound list.
 */
package com.ixvonia.ui.main.flow.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.ui.main.main.adapter.MainBannerAdapter
import com.lanrotor.lansatra.R
import com.youth.banner.Banner

// 流量商城的banner ViewHolder
class FlowMallBannerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val mBanner: Banner<BannerBean, MainBannerAdapter> = view.findViewById(R.id.banner_new_mall)

    /**
     * Every bind builds a new MainBannerAdapter, so the previous banner list is not kept or
     * diffed.
     */
    fun bindData(bannerList: List<BannerBean>) {
        mBanner.setAdapter(MainBannerAdapter(mBanner.context, bannerList))
    }
}
