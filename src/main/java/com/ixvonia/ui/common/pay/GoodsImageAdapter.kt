/*
 * Shows a list of goods images in a RecyclerView with a single view type. setData swaps in a new
 * list and redraws it, onCreateViewHolder inflates one item layout per row, and onBindViewHolder
 * loads the row's image through Glide. It also attaches a tap handler that passes the item's
 * attrExtendValue to BannerUtil and reports the click to Sensors analytics.
 */
package com.ixvonia.ui.common.pay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.CommItemGoodsImageBinding
import com.ixvonia.sdk.client.bss.entity.response.IconInfos
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class GoodsImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mList = emptyList<IconInfos>()

    fun setData(iconList: List<IconInfos>) {
        // The given list is kept by reference rather than copied. notifyDataSetChanged redraws
        // every row because no diff is computed.
        mList = iconList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CommItemGoodsImageBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.comm_item_goods_image, parent, false)
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).let {
            it.setViewHolderData(mList[position])
            // The handler reads mList[position] when the tap happens, using the position captured
            // at bind time. The false argument goes to BannerUtil unchanged.
            ClickUtils.applySingleDebouncing(it.binding.imgGoods) { view ->
                BannerUtil.clickLansaTraApp(mList[position].attrExtendValue, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }

    override fun getItemCount(): Int {
        // This always equals mList.size; for example, an empty list gives 0 either way.
        return if (mList.isNotEmpty()) mList.size else 0
    }

    inner class MyViewHolder(val binding: CommItemGoodsImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setViewHolderData(item: IconInfos) {

            // attrValue is the image source. The same default drawable shows while loading and
            // after a failed load, so a bad or missing value still leaves a placeholder.
            Glide.with(binding.imgGoods.context)
                .load(item.attrValue)
                .placeholder(com.ixvonia.ui.common.R.drawable.comm_bg_goods_image_default)
                .error(com.ixvonia.ui.common.R.drawable.comm_bg_goods_image_default)
                .into(binding.imgGoods)
        }
    }
}
