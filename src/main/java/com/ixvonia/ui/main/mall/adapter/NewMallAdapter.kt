/*
 * Shows a mixed mall feed in a RecyclerView, where each NewMallBean row carries an int type code
 * and an untyped payload. getItemViewType returns the row's type, onCreateViewHolder inflates the
 * matching holder and wires the click callbacks, and onBindViewHolder casts the payload to the
 * shape that type expects. updateData diffs an incoming list against mData, dispatches the
 * changes, then replaces mData's contents. A payload that doesn't match its type code fails at the
 * cast when it is bound.
 */
package com.ixvonia.ui.main.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.appsflyer.FieldType
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallBannerViewHolder
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallCardBean
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallESIMViewHolder
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallFastWindowViewHolder
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallTitleViewHolder
import com.ixvonia.ui.main.mall.adapter.view_holder.NewMallTrafficPackageViewHolder
import com.ixvonia.ui.main.mall.adapter.view_holder.ProductMallViewHolder
import com.lanrotor.lansatra.R

/**
 * mData is public and mutable, so edits made outside updateData need their own notify calls to
 * keep the view in step.
 */
class NewMallAdapter(
    val mData: MutableList<NewMallBean> = mutableListOf(),
    private val onSaleClickListener: ((SalesBean, String) -> Unit)? = null,
    private val onCardClickListener: ((Int) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown type codes still get a title holder, but no branch in onBindViewHolder matches
        // them, so that holder is left as inflated.
        return when (viewType) {
            NewMallBean.TYPE_TITLE ->
                NewMallTitleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_item_new_mall_title, parent, false)
                )
            NewMallBean.TYPE_FAST_WINDOW ->
                NewMallFastWindowViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.main_item_new_mall_fast_window_recycler_view,
                        parent,
                        false
                    ), onCardClickListener
                )
            NewMallBean.TYPE_PRODUCT_MALL ->
                ProductMallViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.main_item_new_mall_product_mall_recycler_view,
                        parent,
                        false
                    ), onCardClickListener
                )
            NewMallBean.TYPE_TRAFFIC_PACKAGE ->
                NewMallTrafficPackageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.main_item_new_mall_traffic_package,
                        parent, false
                    )
                ) {
                    // Traffic package taps reach the caller tagged with the hot-recommend event
                    // value, so one listener can tell this source from eSIM taps.
                    onSaleClickListener?.invoke(it, FieldType.MALL_HOT_RECOMMEND.eventValue)
                }
            NewMallBean.TYPE_BANNER ->
                NewMallBannerViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_item_new_mall_banner, parent, false)
                )
            NewMallBean.TYPE_E_SIM_PACKAGE ->
                NewMallESIMViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_fragment_new_mall_item_esim, parent, false)
                ) {
                    // eSIM taps go through the same listener with the eSIM event value.
                    onSaleClickListener?.invoke(it, FieldType.MALL_ESIM.eventValue)
                }
            else ->
                NewMallTitleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.main_item_new_mall_title, parent, false)
                )
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position].data
        // The holder's itemViewType is the type it was created for, so each holder cast matches
        // its branch; only the payload cast depends on the data.
        when (holder.itemViewType) {
            NewMallBean.TYPE_FAST_WINDOW ->
                (holder as NewMallFastWindowViewHolder).bindData(data as List<NewMallCardBean>)
            NewMallBean.TYPE_PRODUCT_MALL ->
                (holder as ProductMallViewHolder).bindData(data as List<NewMallCardBean>)
            NewMallBean.TYPE_TITLE ->
                (holder as NewMallTitleViewHolder).bindData(data as NewMallTitleViewHolder.NewMallTitle)
            NewMallBean.TYPE_BANNER ->
                (holder as NewMallBannerViewHolder).bindData(data as List<BannerBean>)
            // A traffic package row holds one SalesBean and also gets its adapter position, while
            // an eSIM row holds a list of SalesBean.
            NewMallBean.TYPE_TRAFFIC_PACKAGE ->
                (holder as NewMallTrafficPackageViewHolder).bindData(data as SalesBean, position)
            NewMallBean.TYPE_E_SIM_PACKAGE ->
                (holder as NewMallESIMViewHolder).bindData(data as List<SalesBean>)
        }
    }

    fun updateData(list: List<NewMallBean>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = mData.size

            override fun getNewListSize(): Int = list.size

            // Sales rows are matched by goodsId, so an edited product with the same goodsId
            // animates as a change, not a remove plus insert. For example, old and new rows with
            // goodsId 7 but different prices count as the same item, and then fail
            // areContentsTheSame.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldSales = mData[oldItemPosition]
                val newSales = list[newItemPosition]
                return if (oldSales.data is SalesBean && newSales.data is SalesBean) {
                    (oldSales.data as SalesBean).goodsId == (newSales.data as SalesBean).goodsId
                } else {
                    // Other rows use data-class equality on type and payload, so any payload
                    // change makes them different items.
                    oldSales == newSales
                }
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldSales = mData[oldItemPosition]
                val newSales = list[newItemPosition]
                // A sales row compares the whole SalesBean, so any field change is rebound.
                return if (oldSales.data is SalesBean && newSales.data is SalesBean) {
                    (oldSales.data as SalesBean) == (newSales.data as SalesBean)
                } else {
                    // For non-sales rows this repeats the areItemsTheSame check, so rows matched
                    // there always count as unchanged here.
                    oldSales == newSales
                }
            }

        })
        // The callbacks read mData as the old list, so changes are dispatched before mData is
        // replaced. RecyclerView then reads the new contents on its next layout pass.
        diffResult.dispatchUpdatesTo(this)
        mData.clear()
        mData.addAll(list)
    }
}
