/*
 * Fills the nested country grid. Each cell shows an image whose URL is built from the country's
 * location, plus the country name, and records an exposure event each time it is bound. A click
 * passes the bound GlobalBean to the callback. updateData swaps in a new list and lets DiffUtil
 * rebind only the cells whose shown or reported fields changed, using location as each item's
 * identity.
 */
package com.ixvonia.ui.main.mall.traffic.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

/**
 * 国家列表
 */
class TrafficMallHotCountryAdapter(
    private val hotCountryList: MutableList<GlobalBean> = mutableListOf(),
    val onClickListener: ((GlobalBean) -> Unit)? = null
) :
    RecyclerView.Adapter<TrafficMallHotCountryAdapter.TrafficMallHotCountryViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TrafficMallHotCountryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_item_mall_traffic_country_item, parent, false)
        return TrafficMallHotCountryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return hotCountryList.size
    }

    override fun onBindViewHolder(holder: TrafficMallHotCountryViewHolder, position: Int) {
        holder.bindData(hotCountryList[position], position)
    }

    /**
     * 局部更新
     */
    fun updateData(list: List<GlobalBean>) {
        // This is computed before hotCountryList is replaced, because the callback reads
        // hotCountryList as the old list.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return hotCountryList.size
            }

            override fun getNewListSize(): Int {
                return list.size
            }

            //判断item的唯一key是否相同(location)
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // location is the identity; the bound fields are compared as content below.
                return hotCountryList[oldItemPosition].location == list[newItemPosition].location
            }

            //判断item的内容是否相同
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = hotCountryList[oldItemPosition]
                val newItem = list[newItemPosition]
                // These are exactly the fields bindData and exposureView read. When all of them
                // match, the cell is not rebound, so no new image load or exposure call is made
                // for it.
                return oldItem.location == newItem.location &&
                        oldItem.countryName == newItem.countryName &&
                        oldItem.section_id == newItem.section_id &&
                        oldItem.streamNo == newItem.streamNo &&
                        oldItem.sensorsMap == newItem.sensorsMap
            }
        })
        // Because the list is copied, later edits to the caller's list do not change what the grid
        // shows.
        hotCountryList.clear()
        hotCountryList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class TrafficMallHotCountryViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_image)
        val textView: TextView = view.findViewById(R.id.tv_name)
        /**
         * This is set on every bind. The click handler registered in init reads it at click time,
         * so it reports the bean currently bound to this reused cell, and does nothing before the
         * first bind.
         */
        private var mGlobalBean: GlobalBean? = null

        init {
            ClickUtils.applySingleDebouncing(view) {
                mGlobalBean?.let {
                    onClickListener?.invoke(it)
                }
            }
        }

        fun bindData(bean: GlobalBean, position: Int) {
            mGlobalBean = bean
            // The URL is the service base URL, a fixed path, then the location and ".png"; a
            // location of "AB" ends the URL in "imagesForPopCountry/AB.png".
            val imagePath =
                ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/ImageLibrary/common/imagesForPopCountry/" + bean.location + ".png"
            // skipMemoryCache(true) keeps these images out of Glide's memory cache, so each bind
            // loads from the disk cache or the network; RESOURCE stores the decoded image on disk.
            Glide.with(imageView)
                .load(imagePath)
                .placeholder(R.drawable.main_icon_region_default)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
            textView.text = bean.countryName
            exposureView(bean, view, position)
        }

        private fun exposureView(data: GlobalBean, view: View, dataPosition: Int) {
            // Entries from sensorsMap are added first and the fixed properties after them;
            // hasSensorsMap records only whether a map was present.
            val builder = StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
                .apply {
                    data.sensorsMap?.forEach {
                        addProp(it.key, it.value)
                    }
                }
            builder.addProp("section_id", data.section_id)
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
}
