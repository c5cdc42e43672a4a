/*
 * Builds the traffic mall page as one RecyclerView list of mixed rows. Each TrafficMallBean row
 * carries a type code that picks the layout and view holder, and an untyped data payload that
 * onBindViewHolder casts to whatever that holder expects. The click callbacks given to the
 * constructor are handed to the holders when they are created, not when they are bound. updateData
 * replaces the whole list and lets DiffUtil work out which rows to insert, remove, move or rebind.
 */
package com.ixvonia.ui.main.mall.traffic

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.main.mall.traffic.view_holder.CountryViewHolder
import com.ixvonia.ui.main.mall.traffic.view_holder.RegionViewHolder
import com.ixvonia.ui.main.mall.traffic.view_holder.TrafficMallBannerViewHolder
import com.ixvonia.ui.main.mall.traffic.view_holder.TrafficMallTitleViewHolder
import com.ixvonia.ui.main.mall.traffic.view_holder.TrafficPackageViewHolder
import com.lanrotor.lansatra.R

/**
 * getItemCount, getItemViewType and onBindViewHolder all read mData, so it has to match what the
 * RecyclerView was last notified about; change it through updateData.
 */
class TrafficMallAdapter(
    val mData: MutableList<TrafficMallBean> = mutableListOf(),
    private val onSaleClickListener: ((SalesBean, Int) -> Unit)?,
    private val onCountryClickListener: ((GlobalBean) -> Unit)?,
    private val onRegionClickListener: ((GlobalRegionBean) -> Unit)?,
    private val onClickMoreListener: ((Int) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Region and country rows inflate the same layout, and both holders look up rv_country
            // in it; they differ only in the inner adapter and the click payload type.
            TrafficMallBean.TYPE_REGION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_item_mall_traffic_country, parent, false)
                RegionViewHolder(view, onRegionClickListener)
            }

            TrafficMallBean.TYPE_COUNTRY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_item_mall_traffic_country, parent, false)
                CountryViewHolder(view, onCountryClickListener)
            }

            TrafficMallBean.TYPE_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_item_mall_traffic_title, parent, false)
                TrafficMallTitleViewHolder(view, onClickMoreListener)
            }

            TrafficMallBean.TYPE_BANNER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_item_mall_traffic_banner, parent, false)
                TrafficMallBannerViewHolder(view)
            }

            else -> {
                // Type 3 (TYPE_TRAFFIC_PACKAGE) has no branch of its own and lands here, as does
                // any type value not matched above.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.main_item_mall_traffic_package, parent, false)
                TrafficPackageViewHolder(view, onSaleClickListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].type
    }

    /**
     * Each branch casts data without checking it, so a row's payload has to match its type.
     * TYPE_COUNTRY needs a List<GlobalBean>, TYPE_REGION a List<GlobalRegionBean>, TYPE_BANNER a
     * List<BannerBean>, TYPE_TITLE a TrafficMallTitle and TYPE_TRAFFIC_PACKAGE a SalesBean. A
     * payload that is not a list fails its cast here, while wrong element types inside a list fail
     * only when the elements are read.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mData[position]
        val data = bean.data
        val belongTo = bean.belongTo
        when (holder.itemViewType) {
            // Only package rows receive belongTo and the position, which is the row's index in
            // mData at bind time.
            TrafficMallBean.TYPE_TRAFFIC_PACKAGE -> {
                (holder as TrafficPackageViewHolder).bindData(data as SalesBean, position, belongTo)
            }
            TrafficMallBean.TYPE_BANNER -> {
                (holder as TrafficMallBannerViewHolder).bindData(data as List<BannerBean>)
            }
            TrafficMallBean.TYPE_COUNTRY -> {
                (holder as CountryViewHolder).bindData(data as List<GlobalBean>)
            }
            TrafficMallBean.TYPE_TITLE -> {
                (holder as TrafficMallTitleViewHolder).bindData(data as TrafficMallTitleViewHolder.TrafficMallTitle)
            }
            TrafficMallBean.TYPE_REGION -> {
                (holder as RegionViewHolder).bindData((data as List<GlobalRegionBean>))
            }
        }
    }

    /**
     * 列表局部更新
     */
    fun updateData(list: List<TrafficMallBean>) {
        // calculateDiff has to run while mData still holds the old rows, because the callback
        // reads mData as the old list. Clearing it first would make every row look newly inserted.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return mData.size
            }

            override fun getNewListSize(): Int {
                return list.size
            }

            //判断item的唯一key是否相同
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val bean = mData[oldItemPosition]
                val bean1 = list[newItemPosition]
                // Rows are matched by type alone. For example, old [title, package A] against new
                // [title, package B] pairs the two package rows, so the second row is rebound
                // rather than removed and reinserted.
                return bean.type == bean1.type
            }

            //判断item的内容是否相同
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val bean = mData[oldItemPosition]
                val bean2 = list[newItemPosition]
                // Package rows compare the whole SalesBean, so any field change is rebound. Other
                // rows fall back to equals().
                return if (bean.data is SalesBean && bean2.data is SalesBean) {
                    (bean.data as SalesBean) == (bean2.data as SalesBean)
                } else {
                    // For titles and lists this relies on the payload's equals; two lists are
                    // equal when their elements are equal in the same order.
                    bean.data == bean2.data
                }
            }
        })
        // The rows are copied into mData, so later edits to the caller's list do not reach the
        // adapter.
        mData.clear()
        mData.addAll(list)
        // Dispatch comes after the swap so that any rebinding these notifications trigger reads
        // the new rows.
        diffResult.dispatchUpdatesTo(this)
    }
}
