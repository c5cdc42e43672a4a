/*
 * Shows regions as rows with a remote image and a name, and reports debounced row taps to an
 * optional callback. The adapter owns the mutable list that it displays. updateData diffs that
 * list against the incoming one, replaces the contents in place, and then dispatches the row
 * changes. Each holder keeps the region it last bound, so its single click handler always reports
 * whatever region the row currently shows.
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
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

/**
 * Receives the region bound to the row that was tapped.
 */
typealias OnRegionClickListener = (GlobalRegionBean) -> Unit

class TrafficMallHotRegionAdapter(
    val list: MutableList<GlobalRegionBean> = mutableListOf(),
    private val onRegionClickListener:OnRegionClickListener?
) : RecyclerView.Adapter<TrafficMallHotRegionAdapter.TrafficMallHotCountryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrafficMallHotCountryViewHolder =
        TrafficMallHotCountryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.main_item_mall_traffic_country_item, parent, false)
        )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: TrafficMallHotCountryViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    /**
     * The diff must be computed before the list is cleared, because its callbacks read old entries
     * from list; e.g. old [A,B] and new [B,C] yields removal of A and insertion of C.
     */
    fun updateData(regionList: List<GlobalRegionBean>) {
        // Diff from the current list (old) to the incoming regions (new)
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = list.size

            override fun getNewListSize(): Int = regionList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is the location alone, so a region that keeps its location but gets a
                // new name counts as changed, not as removed and inserted.
                return list[oldItemPosition].location == regionList[newItemPosition].location
            }

            // Location and name are compared, as these are the fields shown by a row.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return list[oldItemPosition].location == regionList[newItemPosition].location &&
                    list[oldItemPosition].regionName == regionList[newItemPosition].regionName
            }

        })
        // Mutating in place keeps the public list reference current for any caller holding it.
        list.clear()
        list.addAll(regionList)
        // Dispatching after the swap means rebinds read the new entries.
        diffResult.dispatchUpdatesTo(this)
    }

    inner class TrafficMallHotCountryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Null until the first bind, so taps before then are ignored.
         */
        private var mRegion: GlobalRegionBean? = null
        val imageView: ImageView = view.findViewById(R.id.iv_image)
        val textView: TextView = view.findViewById(R.id.tv_name)

        init {
            // Registered once per holder; mRegion is read at tap time, so a recycled holder
            // reports its current region.
            ClickUtils.applySingleDebouncing(view) {
                mRegion?.let {
                    onRegionClickListener?.invoke(it)
                }
            }
        }
        fun bindData(bean: GlobalRegionBean) {
            mRegion = bean
            // The image path is derived from the location, e.g. location X loads
            // ".../imagesForPopRegion/X.png".
            val url = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/ImageLibrary/common/imagesForPopRegion/" + bean.location + ".png"
            // The placeholder shows while loading; memory cache is skipped and disk keeps only the
            // decoded resource.
            Glide.with(imageView)
                .load(url)
                .placeholder(R.drawable.main_icon_region_default)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
            textView.text = bean.regionName
        }
    }
}
