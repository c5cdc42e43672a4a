/*
 * Shows a list of regions as image-plus-name cells in a RecyclerView and reports taps on a region
 * to an optional callback. The adapter owns a mutable list that updateData replaces after DiffUtil
 * works out the changes between the old and new contents, so only changed rows are animated and
 * rebound. Each view holder remembers the region it last bound, so its debounced click handler
 * passes that region rather than the one shown when the holder was created.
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
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.lanrotor.lansatra.R

/**
 * The list is public and mutable, but changes made to it outside updateData are not reported to
 * the RecyclerView.
 */
class FlowMallHotRegionAdapter(
    val list: MutableList<GlobalRegionBean> = arrayListOf(),
    private val onRegionClickListener: ((data: GlobalRegionBean) -> Unit)?
) : RecyclerView.Adapter<FlowMallHotRegionAdapter.TrafficMallHotCountryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrafficMallHotCountryViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.main_item_mall_traffic_country_item, parent, false)
        return TrafficMallHotCountryViewHolder(inflate)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: TrafficMallHotCountryViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    /**
     * The diff runs before the list is cleared because the callback reads the old entries from
     * list. Updates are dispatched after the swap so the notifications match the new contents.
     * Example: old locations [A, B] and new [B, C] give A removed, C inserted and B kept.
     */
    fun updateData(regionList: List<GlobalRegionBean>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return list.size
            }

            override fun getNewListSize(): Int {
                return regionList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Row identity is the location alone, so two entries with equal locations count as
                // the same row.
                return list[oldItemPosition].location == regionList[newItemPosition].location
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Contents compare location and name, so a region whose name changes under the same
                // location is rebound.
                return list[oldItemPosition].location == regionList[newItemPosition].location &&
                        list[oldItemPosition].regionName == regionList[newItemPosition].regionName
            }

        })
        list.clear()
        list.addAll(regionList)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class TrafficMallHotCountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_image)
        val textView: TextView = view.findViewById(R.id.tv_name)
        /**
         * Stays null until the first bind, so a click before then does nothing.
         */
        private var mRegion: GlobalRegionBean? = null

        init {
            ClickUtils.applySingleDebouncing(view) {
                mRegion?.let { onRegionClickListener?.invoke(it) }
            }
            // The text colour is chosen once, when the holder is created, and is not updated on
            // later binds.
            textView.setTextColor(if (SkinUtil.getSkinMode() == 2) ContextCompat.getColor(
                textView.context,
                R.color.color_text_title_normal_svip
            ) else ContextCompat.getColor(textView.context, R.color.color_text_title_normal))
        }

        fun bindData(bean: GlobalRegionBean) {
            mRegion = bean
            val imgUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/ImageLibrary/common/imagesForPopRegion/" + bean.location + ".png"
            // The image URL ends in the region's location plus ".png". The placeholder shows while
            // it loads. The bitmap skips the memory cache, and only the decoded resource is cached
            // on disk.
            Glide.with(imageView).load(imgUrl).placeholder(R.drawable.main_icon_region_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView)
            textView.text = bean.regionName
        }
    }
}
