/*
 * Shows one list of SalesBean twice, as a banner and as a horizontal strip, and keeps the two
 * selections in step. When the banner settles on a page, the strip marks that index as checked
 * and, if the strip is not being scrolled, jumps to it. Tapping a strip item moves the banner to
 * that item plus one. Both adapters are created in init only when the view has a context; the
 * listeners are added either way. bindData must feed both adapters the same list so that their
 * indexes match.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.lanrotor.lansatra.R
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

class NewMallESIMViewHolder(
    val view: View,
    val onSaleClickListener: ((SalesBean) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {

    val banner: Banner<SalesBean, ESIMBannerAdapter> =
        view.findViewById(R.id.banner_esim) as Banner<SalesBean, ESIMBannerAdapter>
    val recyclerView: RecyclerView = view.findViewById(R.id.rv_esim)

    private var meSIMRecyclerViewAdapter: ESIMAdapter? = null
    private var mESIMBannerAdapter: ESIMBannerAdapter? = null
    /**
     * Starts true, as the list is idle until it first scrolls, and afterwards changes only on a
     * list scroll state change.
     */
    private var mRvIsIdle = true

    init {
        // With no context both adapters stay null, so every ?. call on them in the listeners and
        // bindData does nothing.
        view.context?.let {
            initESIMRecyclerView(it)
            initESIMBanner(it)
        }
        initListener()
    }

    private fun initListener() {
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageSelected(position: Int) {
                // Returning early when the page is already the checked index skips a redundant
                // check update and scroll.
                if (meSIMRecyclerViewAdapter?.mCheckIndex == position) {
                    return
                }
                meSIMRecyclerViewAdapter?.updateCheckPosition(position)
                // The strip is moved only while it is idle, so a drag or fling the user started is
                // not overridden by the banner.
                if (mRvIsIdle) {
                    recyclerView.scrollToPosition(position)
                }
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state other than SCROLL_STATE_IDLE, such as dragging or settling, stops
                // banner-driven scrolling until the strip comes to rest.
                mRvIsIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })

    }

    private fun initESIMBanner(context: Context) {
        mESIMBannerAdapter = ESIMBannerAdapter(context, itemClickListener = onSaleClickListener)
        banner.setAdapter(mESIMBannerAdapter)
    }

    private fun initESIMRecyclerView(context: Context) {
        // The strip reports a list index and the banner item is that index plus one, so tapping
        // strip item 2 sets banner item 3. Comparing first avoids resetting the page that is
        // already shown.
        meSIMRecyclerViewAdapter = ESIMAdapter(context) {
            val item = banner.currentItem
            if (item != (it + 1)) {
                banner.currentItem = it + 1
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        recyclerView.adapter = meSIMRecyclerViewAdapter
        recyclerView.setHasFixedSize(true)
    }


    /**
     * Both adapters get the same list so that banner pages and strip indexes refer to the same
     * SalesBean.
     */
    fun bindData(list: List<SalesBean>) {
        mESIMBannerAdapter?.updateData(list)
        meSIMRecyclerViewAdapter?.updateData(list)
    }
}
