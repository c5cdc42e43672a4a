/*
 * Takes the Banner view from the item layout and gives it one MainBannerAdapter when the holder is
 * built. bindData only pushes a new BannerBean list into that same adapter, so the adapter is
 * reused across every bind of this holder.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.ui.main.main.adapter.MainBannerAdapter
import com.lanrotor.lansatra.R
import com.youth.banner.Banner

/**
 * 新商城Banner布局VH
 */
class NewMallBannerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val mBanner = view.findViewById<Banner<BannerBean, MainBannerAdapter>>(R.id.banner_new_mall)

    private val mainBannerAdapter = MainBannerAdapter(mBanner.context)

    init {
        // 设置适配器
        mBanner.setAdapter(mainBannerAdapter)
    }

    fun bindData(bannerList: List<BannerBean>) {
        mainBannerAdapter.updateData(bannerList)
    }
}
