/*
 * Fills the hot country grid, showing each country's icon and name in one cell and reporting a
 * click with the bean bound at that moment. While binding, each cell also registers an exposure
 * event carrying the country's tracking fields. updateData diffs the new list against
 * hotCountryList, replaces its contents in place and notifies the change, so only cells whose
 * compared fields differ are rebound.
 */
package com.ixvonia.ui.main.flow.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.lanrotor.lansatra.R

// 流量商城页面的热门国家的adapter
class FlowMallHotCountryAdapter(
    private val hotCountryList: MutableList<GlobalBean> = mutableListOf(),
    val onClickListener: ((GlobalBean) -> Unit)? = null
) : RecyclerView.Adapter<FlowMallHotCountryAdapter.TrafficMallHotCountryViewHolder>() {
    /**
     * An inner class, so the click handler can reach the outer adapter's onClickListener.
     */
    inner class TrafficMallHotCountryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_image)
        val textView: TextView = view.findViewById(R.id.tv_name)
        private var mGlobalBean: GlobalBean? = null

        /**
         * The handler reads mGlobalBean when the click happens, so it reports the most recently
         * bound country; before the first bind no callback runs, but the click is still passed to
         * trackViewOnClick.
         */
        init {
            ClickUtils.applySingleDebouncing(view) {
                val globalBean = mGlobalBean
                if (globalBean != null) {
                    onClickListener?.invoke(globalBean)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Skin mode 2 selects the svip title colour; the check runs only when the holder is
            // created, so a later skin change does not recolour existing cells.
            if (SkinUtil.getSkinMode() == 2) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.color_text_title_normal_svip
                    )
                )
            } else {
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.color_text_title_normal
                    )
                )
            }
        }

        fun bindData(bean: GlobalBean, position: Int) {
            mGlobalBean = bean
            // The icon URL is MP_BASE_URL plus a fixed image path ending in the country's location
            // and .png.
            val path = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/ImageLibrary/common/imagesForPopCountry/${bean.location}.png"
            // The placeholder shows until the image loads; the memory cache is skipped and only
            // the decoded resource is kept on disk.
            Glide.with(imageView).load(path)
                .placeholder(R.drawable.main_icon_region_default)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView)
            textView.text = bean.countryName
            // Exposure is registered on every bind, including rebinds caused by a content change
            // in updateData.
            exposureView(bean, view, position)
        }

        /**
         * 曝光了该页面
         */
        private fun exposureView(
            data: GlobalBean,
            view: View,
            dataPosition: Int
        ) {
            // Every sensorsMap entry is added before the fixed section_id, log_id, item_type and
            // item_id properties, and log_id takes its value from streamNo.
            val exposureBuilder = StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
            val sensorsMap = data.sensorsMap
            if (sensorsMap != null) {
                sensorsMap.forEach {
                    exposureBuilder.addProp(it.key, it.value)
                }
            }
            exposureBuilder.addProp("section_id", data.section_id)
                .addProp("log_id", data.streamNo)
                .addProp("item_type", "country")
                .addProp("item_id", data.location)
                .addExposureView(
                    view,
                    "itemShow",
                    data.location + "_" + dataPosition
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrafficMallHotCountryViewHolder {
        return TrafficMallHotCountryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.main_item_mall_traffic_country_item, parent, false)
        )
    }

    override fun getItemCount(): Int = hotCountryList.size

    override fun onBindViewHolder(holder: TrafficMallHotCountryViewHolder, position: Int) {
        holder.bindData(hotCountryList[position], position)
    }

    /**
     * The diff reads hotCountryList as the old list, so it must run before the list is cleared and
     * refilled.
     */
    fun updateData(list: List<GlobalBean>) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = hotCountryList.size

            override fun getNewListSize(): Int = list.size
            // Identity compares location only. Contents also compare the shown and tracked
            // fields, so a changed countryName or sensorsMap for the same location rebinds the cell.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return hotCountryList[oldItemPosition].location == list[newItemPosition].location
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldBean = hotCountryList[oldItemPosition]
                val newBean = list[newItemPosition]
                return oldBean.location == newBean.location &&
                    oldBean.countryName == newBean.countryName &&
                    oldBean.sensorsMap == newBean.sensorsMap &&
                    oldBean.streamNo == newBean.streamNo &&
                    oldBean.section_id == newBean.section_id
            }
        })
        hotCountryList.clear()
        hotCountryList.addAll(list)
        // Dispatching after the copy keeps the notified changes consistent with getItemCount and
        // with the bean each later bind reads.
        result.dispatchUpdatesTo(this)
    }
}
