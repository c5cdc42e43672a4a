/*
 * Shows a list of GlobalBean entries as cells with a country name and a landmark image, and
 * registers each bound cell for exposure statistics. onCreateViewHolder inflates the hot-country
 * layout into a binding. onBindViewHolder looks up the bean, has the holder fill the cell and set
 * its click listener, then registers the view for exposure. The bean list is the caller's own list
 * and is read at bind time and at tap time. A tap calls the optional callback first and then
 * passes the view to the Sensors click tracker.
 */
package com.ixvonia.ui.main.mall.goods.hot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.MainItemMallHotCountryBinding
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.lanrotor.lansatra.R

/**
 * itemBeans is kept as given rather than copied, so getItemCount and every bind see the caller's
 * current list; with a null click a tap is only tracked.
 */
class HorizontalScrollItemAdapter(
    private val context: Context,
    private val itemBeans: MutableList<GlobalBean>,
    val click:((gb:GlobalBean)->Unit)? = null
) :
    RecyclerView.Adapter<HorizontalScrollItemAdapter.HorizontalItemHolder>() {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): HorizontalItemHolder {
        // attachToRoot is false, so the row takes the parent's layout params while RecyclerView
        // attaches it itself.
        val inflate = LayoutInflater.from(context).inflate(R.layout.main_item_mall_hot_country, viewGroup, false)
        return HorizontalItemHolder(MainItemMallHotCountryBinding.bind(inflate))
    }

    override fun onBindViewHolder(
        viewHolder: HorizontalItemHolder,
        position: Int
    ) {
        val bean = itemBeans[position]
        viewHolder.setItem(bean)
        // Exposure registration runs on every bind, so a recycled view is registered again with
        // its new bean and position.
        exposureView(bean,viewHolder.itemView,position)
    }

    override fun getItemCount(): Int {
        return itemBeans.size
    }


    inner class HorizontalItemHolder(val binding: MainItemMallHotCountryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setItem(
            item: GlobalBean
            ) {
            itemView.setOnClickListener {
                // The bean is looked up by the holder's position at tap time, not taken from the
                // item captured at bind, so the callback gets whatever sits at that index in
                // itemBeans when tapped.
                click?.invoke(itemBeans[position])
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.tvName.text = item.countryName
            binding.ivLandmark.loadCountryLandmark(item.location)
        }

        /**
         * The URL is MP_BASE_URL, a fixed folder and the code plus ".png", e.g. code "JP" ends in
         * imagesForPopCountry/JP.png; memory cache is skipped, so each bind loads from the disk
         * cache of decoded results or the network.
         */
        private fun ImageView.loadCountryLandmark(countryCode:String){
            val placeholder = ContextCompat.getDrawable(this@HorizontalScrollItemAdapter.context, R.drawable.main_icon_region_default)
            val url = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/ImageLibrary/common/imagesForPopCountry/" + countryCode + ".png"
            Glide.with(this@HorizontalScrollItemAdapter.context)
                .load(url)
                .placeholder(placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(this)
        }
    }

    /**
     * If sensorsMap is non-null, the builder is flagged and all its entries are added before the
     * fixed props; the exposure key joins location and position, e.g. "JP_3", so one country at
     * two positions gives two keys.
     */
    private fun exposureView(data:GlobalBean,view: View,dataPosition:Int){
        StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap!=null)
            .apply {
                data.sensorsMap?.forEach(action = {
                    addProp(it.key, it.value)
                })
            }
            .addProp("section_id", data.section_id)//版块ID
            .addProp("log_id", data.streamNo)//点位ID
            .addProp("item_type","country")//坑位类型：country
            .addProp("item_id",data.location)//坑位ID
            .addExposureView(view,"itemShow",data.location+"_"+dataPosition)
    }
}
