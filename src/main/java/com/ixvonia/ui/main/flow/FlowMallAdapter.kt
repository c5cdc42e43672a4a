/*
 * Shows the flow mall as one RecyclerView of mixed rows, each a FlowMallBean whose type picks both
 * the holder class built in onCreateViewHolder and the cast applied to its data in
 * onBindViewHolder. Region, country and banner rows carry whole lists and hand them to holders
 * that own nested views, while title and package rows carry a single object. The click callbacks
 * given to the constructor are passed into the holders at creation. New content arrives through
 * updateData, which diffs against mData before replacing it in place and then notifies the
 * adapter.
 */
package com.ixvonia.ui.main.flow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.main.flow.view_holder.CountryViewHolder
import com.ixvonia.ui.main.flow.view_holder.FlowMallBannerViewHolder
import com.ixvonia.ui.main.flow.view_holder.FlowMallTitleViewHolder
import com.ixvonia.ui.main.flow.view_holder.FlowPackageViewHolder
import com.ixvonia.ui.main.flow.view_holder.RegionViewHolder
import com.lanrotor.lansatra.R

/**
 * mData is the live backing list and is read by getItemCount, getItemViewType and
 * onBindViewHolder; updateData changes it in place rather than replacing the reference. Each
 * callback may be null and is only forwarded to the matching holder.
 */
class FlowMallAdapter(
    val mData: MutableList<FlowMallBean> = mutableListOf(),
    private val onSaleClickListener: ((SalesBean, Int) -> Unit)?, // 点击流量包的回调
    private val onCountryClickListener: ((GlobalBean) -> Unit)?, // 点击热门国家的回调
    private val onRegionClickListener: ((GlobalRegionBean) -> Unit)?, // 点击热门地区的回调
    private val onClickMoreListener: ((Int) -> Unit)?, // 点击更多的回调
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Region and country rows inflate the same layout and differ only in holder class and
     * callback; a viewType outside the five FlowMallBean constants still gets a package holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // 地区
            FlowMallBean.TYPE_REGION -> {
                RegionViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_item_mall_traffic_country, parent, false),
                    onRegionClickListener
                )
            }
            // 国家
            FlowMallBean.TYPE_COUNTRY -> {
                CountryViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_item_mall_traffic_country, parent, false),
                    onCountryClickListener
                )
            }
            // 标题
            FlowMallBean.TYPE_TITLE -> {
                FlowMallTitleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_item_mall_traffic_title, parent, false),
                    onClickMoreListener
                )
            }
            // 流量包
            FlowMallBean.TYPE_TRAFFIC_PACKAGE -> {
                FlowPackageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_item_mall_flow_package, parent, false),
                    onSaleClickListener
                )
            }
            // banner
            FlowMallBean.TYPE_BANNER -> {
                FlowMallBannerViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_item_mall_traffic_banner, parent, false)
                )
            }
            else -> {
                FlowPackageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_item_mall_flow_package, parent, false),
                    onSaleClickListener
                )
            }
        }
    }

    override fun getItemCount(): Int = mData.size

    /**
     * The returned value is the bean's own type constant, which onCreateViewHolder and
     * onBindViewHolder then switch on.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].type
    }

    /**
     * The unchecked casts depend on each bean's data matching its type, for example a List of
     * GlobalRegionBean for TYPE_REGION or a single SalesBean for TYPE_TRAFFIC_PACKAGE; a mismatch
     * throws ClassCastException at bind time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mData[position]
        val data = bean.data
        val belongTo = bean.belongTo
        when (holder.itemViewType) {
            FlowMallBean.TYPE_REGION -> {
                (holder as RegionViewHolder).bindData(data as List<GlobalRegionBean>)
            }
            FlowMallBean.TYPE_COUNTRY -> {
                (holder as CountryViewHolder).bindData(data as List<GlobalBean>)
            }
            FlowMallBean.TYPE_TITLE -> {
                (holder as FlowMallTitleViewHolder).bindData(data as FlowMallTitleViewHolder.FlowMallTitle)
            }
            FlowMallBean.TYPE_TRAFFIC_PACKAGE -> {
                (holder as FlowPackageViewHolder).bindData(data as SalesBean, position, belongTo)
            }
            FlowMallBean.TYPE_BANNER -> {
                (holder as FlowMallBannerViewHolder).bindData(data as List<BannerBean>)
            }
        }
    }

    /**
     * The diff is computed while mData still holds the old rows, so list must be a different
     * object from mData.
     */
    fun updateData(list: List<FlowMallBean>) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = mData.size

            override fun getNewListSize(): Int = list.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldBean = mData[oldItemPosition]
                val newBean = list[newItemPosition]
                // Identity is the row type alone, so with old types [2, 3] and new types [2, 3, 3]
                // the leading rows are matched and one insertion is reported.
                return oldBean.type == newBean.type
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Content equality is decided by equals on data, so list payloads compare element
                // by element and a SalesBean compares as a whole.
                val oldBean = mData[oldItemPosition]
                val newBean = list[newItemPosition]
                // 流量包这边比较整个SalesBean判断内容是否相同
                return if (oldBean.data is SalesBean && newBean.data is SalesBean){
                    oldBean.data == newBean.data
                } else {
                    oldBean.data == newBean.data
                }
            }

        })
        // Clearing only after calculateDiff keeps the callback's view of the old list intact, and
        // dispatching after the copy means the notified changes agree with getItemCount.
        mData.clear()
        mData.addAll(list)
        result.dispatchUpdatesTo(this)
    }
}
