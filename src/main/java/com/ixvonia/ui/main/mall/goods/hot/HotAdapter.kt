/*
 * Shows region entries as cells with a name and a landmark image, where an entry with a null
 * regionName acts as a "more" cell. That cell shows the localized "more" string followed by "..."
 * and a fixed icon instead of a loaded image. The public data list starts empty and is filled
 * directly by callers, who must also notify the adapter. Each bind sets the text, the image and a
 * click listener that calls the optional callback and then the Sensors click tracker.
 */
package com.ixvonia.ui.main.mall.goods.hot

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.MainItemMallHotBinding
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.lanrotor.lansatra.R

class HotAdapter(val context: Context,
                  val click: ((region: GlobalRegionBean) -> Unit)? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data = arrayListOf<GlobalRegionBean>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The row is inflated with the parent's context, while images load with the constructor
        // context.
        return HotHolder(MainItemMallHotBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.main_item_mall_hot,parent,false)))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder creates only HotHolder; another view type
        // would need a branch here.
        holder as HotHolder
        holder.binding.tvName.text = data[position].regionName?:"${holder.itemView.context.getString(R.string.ui_main_home_more)}..."
        // Label and image both branch on a null regionName, so such an entry gets the "more" text
        // and icon together, and its location is never used.
        if (data[position].regionName == null) {
            holder.binding.ivLandmark.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.main_icon_region_more))
        } else {
            holder.binding.ivLandmark.loadCountryLandmark(data[position].location)
        }

        holder.itemView.setOnClickListener {
            // position is captured from this bind call, so the tap maps to the shown entry only
            // while data stays unchanged since that bind.
            click?.invoke(data[position])
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
    /**
     * This uses the same pattern as the country loader but with the imagesForPopRegion folder;
     * because of string concatenation, a null code appears in the URL as the text null.
     */
    private fun ImageView.loadCountryLandmark(countryCode:String?){
        val placeholder = ContextCompat.getDrawable(this@HotAdapter.context, R.drawable.main_icon_region_default)
        val url = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/ImageLibrary/common/imagesForPopRegion/" + countryCode + ".png"
        Glide.with(this@HotAdapter.context)
            .load(url)
            .placeholder(placeholder)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(this)
    }

    inner class HotHolder(val binding: MainItemMallHotBinding): RecyclerView.ViewHolder(binding.root)
}
