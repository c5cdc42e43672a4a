/*
 * Shows a banner carousel inside a mall row. The Banner view is looked up once per holder, but
 * every bindData sets a new MainBannerAdapter built from the given list, so a rebind replaces the
 * previous adapter.
 */
package com.ixvonia.ui.main.mall.traffic.view_holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.ui.main.main.adapter.MainBannerAdapter
import com.lanrotor.lansatra.R
import com.youth.banner.Banner

class TrafficMallBannerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val mBanner: Banner<BannerBean, MainBannerAdapter>

    init {
        mBanner = view.findViewById(R.id.banner_new_mall)
    }

    fun bindData(bannerList: List<BannerBean>) {
        mBanner.setAdapter(MainBannerAdapter(mBanner.context, bannerList, false))
    }
}
