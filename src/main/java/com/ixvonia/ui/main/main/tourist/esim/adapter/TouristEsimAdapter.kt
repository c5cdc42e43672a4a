/*
 * Shows eSIM regions as a RecyclerView mixing group-title rows and expandable content rows, chosen
 * by each TouristEsimData's itemType. Only the row at mExpandedIndex shows its nested two-column
 * grid of sales items and an upturned arrow. Tapping a row moves that index and re-binds the old
 * and new rows through notifyItemChanged. Taps on a sale item in the grid go up through
 * onItemClickListener.
 */
package com.ixvonia.ui.main.main.tourist.esim.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.main.main.MainItemDecoration
import com.ixvonia.ui.main.main.tourist.esim.TouristEsimData
import com.lanrotor.lansatra.R

/**
 * mData is the list every bind reads; mExpandedIndex holds the adapter position of the one open
 * content row, with -1 meaning none is open.
 */
class TouristEsimAdapter(val mData: MutableList<TouristEsimData> = mutableListOf(),
                        var mExpandedIndex: Int = -1,
                        private val onItemClickListener: ((SalesBean) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val GROUP_TITLE_VIEW_TYPE = 0//标题位置
        const val CONTENT_VIEW_TYPE: Int = 1//内容位置
    }

    /**
     * Refills the same list instead of replacing it, so the list passed to the constructor stays
     * the one the adapter reads; mExpandedIndex is kept, so an open position stays open over
     * whatever row now sits there.
     */
    fun updateData(list: List<TouristEsimData>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            GROUP_TITLE_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.comm_item_group_title, parent, false)
                return HeaderViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.comm_item_tourist_esim_content, parent, false)
                return EsimViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].itemType
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        convert(holder, position)
    }

    private fun convert(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            GROUP_TITLE_VIEW_TYPE -> {
                (holder as HeaderViewHolder).setData(mData[position])
            }

            CONTENT_VIEW_TYPE -> {
                (holder as EsimViewHolder).setData(position)
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mTvTitle: TextView = itemView.findViewById(R.id.tv_group_title)

        fun setData(touristEsimData: TouristEsimData) {
            mTvTitle.text = touristEsimData.title
        }
    }

    inner class EsimViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivCircleIcon: ImageView = itemView.findViewById(R.id.iv_circle_icon)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val ivExpand: ImageView = itemView.findViewById(R.id.iv_expand)
        private val rvGoods: RecyclerView = itemView.findViewById(R.id.rv_goods)

        /**
         * Binds by position because both the expanded check and the click handler compare it with
         * mExpandedIndex. Example: with mExpandedIndex 3, row 3 fills its grid, shows it when
         * saleList is non-null and turns the arrow 180 degrees, while every other row hides the
         * grid and resets the arrow to 0.
         */
        fun setData(position: Int) {
            val touristEsimData = mData[position]
            tvTitle.text = touristEsimData.title
            if (position == mExpandedIndex) {
                setGoodsRv(touristEsimData)
                rvGoods.visibility = if (touristEsimData.saleList != null) View.VISIBLE else View.GONE
                ivExpand.rotation = 180f
            } else {
                rvGoods.visibility = View.GONE
                ivExpand.rotation = 0f
            }
            Glide.with(ivCircleIcon)
                .load(touristEsimData.iconUrl)
                .error(R.drawable.main_icon_region_default)
                .placeholder(R.drawable.main_icon_region_default)
                .into(ivCircleIcon)
            // Tapping the open row closes it by setting -1; tapping another row opens it and
            // re-binds the previously open one so its grid collapses. Example: row 2 open, tap row
            // 5 gives mExpandedIndex 5 and re-binds rows 2 and 5.
            ClickUtils.applySingleDebouncing(itemView) { v ->
                if (mExpandedIndex == position) {
                    mExpandedIndex = -1
                } else {
                    val lastExpandedIndex = mExpandedIndex
                    mExpandedIndex = position
                    notifyItemChanged(lastExpandedIndex)
                }
                notifyItemChanged(position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        /**
         * Creates the grid only while the holder has no adapter, so the spacing decoration is
         * added once per holder; later binds of a recycled holder just push the new sale list. A
         * null saleList leaves the grid unchanged.
         */
        private fun setGoodsRv(touristEsimData: TouristEsimData) {
            val goods = touristEsimData.saleList
            if (goods != null){
                if (rvGoods.adapter == null) {
                    rvGoods.layoutManager = GridLayoutManager(itemView.context, 2)
                    rvGoods.addItemDecoration(MainItemDecoration(SizeUtils.dp2px(8f)))
                    rvGoods.adapter = BuyGoodsAdapter(goods.toMutableList()) { salesBean ->
                        onItemClickListener?.invoke(salesBean)
                    }
                } else {
                    (rvGoods.adapter as BuyGoodsAdapter).updateData(goods)
                }
            }
        }
    }

}
