/*
 * Lists sales goods below optional headers: a banner carousel at position 0 when banner data
 * exists, then a title row when showTitle is set, then one traffic package card per item, or a
 * single no-data row after showEmptyData. The headers shift every content index, so lookups
 * subtract getHeaderSize. Sorting reorders mData in place and keeps the unsorted list in
 * originData, so switching back to comprehensive order can restore it. The bound banner holder is
 * cached so that loopBanner can start or stop the carousel.
 */
package com.ixvonia.ui.main.good_list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.view.banner.BannerAdapter
import com.ixvonia.ui.common.view.banner.BannerTransformer
import com.ixvonia.ui.common.view.banner.BannerViewPager
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallTrafficPackageViewHolder
import com.lanrotor.lansatra.R

import java.util.Collections

@Suppress("UNCHECKED_CAST")
class GoodsListAdapter(
    val mData: MutableList<SalesBean> = mutableListOf(),
    val showTitle: Boolean = false,
    var isVip: Boolean = false,
    val onItemClickListener: ((data: SalesBean) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row types returned by getItemViewType. Any other value creates a traffic package card.
     */
    companion object {
        const val HOT_RECOMMEND_HEADER_VIEW_TYPE = 0
        const val HOT_RECOMMEND_CONTENT_VIEW_TYPE = 1
        const val HOT_RECOMMEND_NO_DATA_VIEW_TYPE = 2
        const val BANNER_HEADER_VIEW_TYPE = 3
    }

    /**
     * Null or empty means there is no banner row. setBannerData sends the matching insert, remove
     * or change notification.
     */
    private var mBannerData: List<BannerBean>? = null
    /**
     * Set each time the banner row binds. It stays null until then, which makes loopBanner do
     * nothing.
     */
    private var mBannerViewHolder: BannerViewHolder? = null
    var mShowEmptyData = false
    /**
     * Unsorted copy of the goods, kept while a price sort is active.
     */
    val originData = mutableListOf<SalesBean>()

    //当前排序方式
    private var currentSortType = "sort_comprehensive"

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<SalesBean>) {
        mData.clear()
        originData.clear()
        mData.addAll(list)
        if (currentSortType == "sort_comprehensive") {
            notifyDataSetChanged()
        } else {
            originData.addAll(list)
            sortedAndUpdate(currentSortType)
        }
    }

    /**
     * Repeating the current type does nothing. Leaving comprehensive order first takes a snapshot
     * of mData. Switching between two price orders keeps that first snapshot, so a return to
     * comprehensive still gives the original order.
     */
    fun sorted(sortType: String) {
        if (sortType != currentSortType) {
            if (currentSortType == "sort_comprehensive") {
                originData.clear()
                originData.addAll(mData)
            }
            currentSortType = sortType
            if (sortType == "sort_comprehensive") {
                if (originData.isNotEmpty()) {
                    mData.clear()
                    mData.addAll(originData)
                    originData.clear()
                    notifyDataSetChanged()
                }
            } else {
                sortedAndUpdate(sortType)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun sortedAndUpdate(sortType: String) {
        // Collections.sort is stable, so goods with equal prices keep their relative order. The
        // price used is discountPrice, else goodsPrice, else 0.0. Prices 30, 10, 20 become 10, 20,
        // 30 for sort_low_price and 30, 20, 10 for any other type.
        Collections.sort(mData, object : Comparator<SalesBean> {
            override fun compare(o1: SalesBean?, o2: SalesBean?): Int {
                return if (o1 != null && o2 != null) {
                    if (sortType == "sort_low_price") {
                        (o1.discountPrice ?: o1.goodsPrice ?: 0.0).compareTo(o2.discountPrice
                            ?: o2.goodsPrice ?: 0.0)
                    } else {
                        (o2.discountPrice ?: o2.goodsPrice ?: 0.0).compareTo(o1.discountPrice
                            ?: o1.goodsPrice ?: 0.0)
                    }
                } else {
                    0
                }
            }
        })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        when (viewType) {
            HOT_RECOMMEND_HEADER_VIEW_TYPE -> return BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.main_fragment_main_item_sales_header,
                    parent, false
                )
            )

            BANNER_HEADER_VIEW_TYPE -> {
                return BannerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.main_fragment_main_item_banner_header,
                        parent, false
                    )
                )
            }


            HOT_RECOMMEND_NO_DATA_VIEW_TYPE -> return BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_no_data,
                    parent, false
                )
            )

            else -> return NewMallTrafficPackageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.main_item_new_mall_traffic_package,
                        parent, false
                    ),
                onItemClickListener
            )
        }

    }

    override fun getItemViewType(position: Int): Int {
        // When present, the banner takes position 0. With both headers, position 1 is then below
        // getHeaderSize and becomes the title row.
        if (mBannerData?.isNullOrEmpty() == false && position == 0) {
            return BANNER_HEADER_VIEW_TYPE
        }
        return if (position < getHeaderSize()) {
            HOT_RECOMMEND_HEADER_VIEW_TYPE
        } else {
            if (mData.size == 0 && mShowEmptyData) {
                HOT_RECOMMEND_NO_DATA_VIEW_TYPE
            } else {
                HOT_RECOMMEND_CONTENT_VIEW_TYPE
            }
        }
    }

    override fun getItemCount(): Int {
        // A banner and a title with three goods give 2 + 3 = 5 rows. With no goods after
        // showEmptyData they give 2 + 1.
        return if (mData.size == 0 && mShowEmptyData) getHeaderSize() + 1 else mData.size + getHeaderSize()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        this.convert(holder, position)
    }

    /**
     * Counts the banner row (1 when banner data is non-empty) plus the title row when showTitle is
     * true, giving 0 to 2.
     */
    fun getHeaderSize(): Int {
        val bannerHeaderSize = if (mBannerData.isNullOrEmpty()) 0 else 1
        return if (showTitle) 1 + bannerHeaderSize else bannerHeaderSize
    }

    private fun convert(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == HOT_RECOMMEND_CONTENT_VIEW_TYPE) {
            val viewHolder = holder as NewMallTrafficPackageViewHolder
            // Content positions are offset by the headers: with two headers, position 2 binds
            // mData[0]. Title and no-data rows get no binding.
            viewHolder.bindData(mData[position - getHeaderSize()], position, isVip)
        } else if (holder.itemViewType == BANNER_HEADER_VIEW_TYPE) {
            val viewHolder = holder as BannerViewHolder
            mBannerViewHolder = viewHolder
            initBanner(viewHolder.banner, mBannerData)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showEmptyData() {
        // Nothing in this class resets the flag, so any later empty list shows the no-data row
        // again.
        mShowEmptyData = true
        mData.clear()
        notifyDataSetChanged()
    }

    fun setBannerData(list: List<BannerBean>) {
        val hasData = mBannerData.isNullOrEmpty().not()
        mBannerData = list

        val dataEmptyAfterHandleResponse = mBannerData.isNullOrEmpty()
        // Compares emptiness before and after the update: going from none to some inserts row 0,
        // from some to none removes it, and from some to some rebinds it.
        when {
            !hasData && !dataEmptyAfterHandleResponse -> {
                notifyItemInserted(0)
            }
            hasData && dataEmptyAfterHandleResponse -> {
                notifyItemRemoved(0)
            }
            hasData && !dataEmptyAfterHandleResponse -> {
                notifyItemChanged(0)
            }
            else -> {
                ULog.d("之前banner数据和现在banner数据均为空，不处理")
            }
        }
    }

    /**
     * 启动或暂停更新banner
     * start true 启动轮播，否则暂停全部轮播。
     *
     */
    fun loopBanner(start: Boolean) {
        // Auto-scroll runs only with more than one banner. A single banner, or none, stops it.
        if (start && (mBannerData?.size ?: 0) > 1) {
            mBannerViewHolder?.banner?.start()
        } else {
            mBannerViewHolder?.banner?.stop()
        }
    }

    /**
     * 初始化banner 截图轮播图
     */
    private fun initBanner(
        banner: BannerViewPager,
        bannerList: List<BannerBean>?
    ) {
        banner.setPageTransformer(true, BannerTransformer())
        banner.offscreenPageLimit = 2
        if (!bannerList.isNullOrEmpty()) {
            banner.visibility = View.VISIBLE
            // A new adapter is built when none exists or when there is a single banner. Otherwise
            // the existing adapter gets the new images and refreshes.
            if (banner.adapter == null || bannerList.size == 1) {
                banner.adapter = BannerAdapter(banner.context, bannerList, false, false)
            } else {
                (banner.adapter as BannerAdapter).setImg(bannerList)
                (banner.adapter as BannerAdapter).notifyDataSetChanged()
            }
            if (bannerList.size > 1) {
                banner.start()
            }
        } else {
            banner.visibility = View.GONE
            banner.stop()
        }
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var banner: BannerViewPager = itemView.findViewById(R.id.vp_referral_banner)
    }

}
