/*
 * Shows a looping banner of eSIM sales pages, where each page is a list of SalesBean. init
 * attaches a MyESimBannerAdapter whose click callback routes to the goods detail screen with the
 * clicked item; showData later supplies the pages.
 */
package com.ixvonia.ui.main.main.guest.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.therouter.TheRouter
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.main.main.guest.MyESimBannerAdapter
import com.lanrotor.lansatra.R
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class MyEsimViewholder(val view: View) : RecyclerView.ViewHolder(view) {
    private var eSIMBanner: Banner<List<SalesBean>, MyESimBannerAdapter>? = null

    init {
        eSIMBanner = view.findViewById(R.id.banner_esim)
        val adapter = MyESimBannerAdapter(view.context, onItemClickListener = {
            TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
                .withParcelable("sales", it)
                .withString("view_referrer", "home")
                .navigation()
        })
        eSIMBanner?.setAdapter(adapter)
    }

    fun showData(data: List<List<SalesBean>>) {
        val indicator = CircleIndicator(view.context)
        // The loop time is 5000 milliseconds, so pages switch every five seconds. A new indicator
        // is created on each call.
        eSIMBanner?.setDatas(data)?.setLoopTime(5000L)
            ?.setIndicator(indicator)
    }
}
