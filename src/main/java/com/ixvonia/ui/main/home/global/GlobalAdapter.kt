/*
 * Binds a list of location beans into rows that each show an image and a name. Every row uses one
 * inflated layout, and onBindViewHolder picks the content from the bean's type: type 0 is a
 * country tile and type 1 is a "more" tile. Clicking a country tile logs an analytics event,
 * updates the search history on a background coroutine and opens the web mall route for that ISO
 * code. Clicking the "more" tile opens the mall search route. Both click handlers are debounced
 * through ClickUtils.
 */
package com.ixvonia.ui.main.home.global

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.util.AssertsUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.main.home.bean.HomeGlobalBean
import com.lanrotor.lansatra.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

class GlobalAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The rows to show. Null counts as empty, so getItemCount returns 0 until a list is set.
     */
    var data: List<HomeGlobalBean.Companion.LocationBean>? = null


    /**
     * Looks up the image and name views once for each inflated row.
     */
    class GlobalHolder(view: View): RecyclerView.ViewHolder(view) {

        val ivCountry: ImageView = view.findViewById(R.id.iv_country)
        val tvCountry: TextView = view.findViewById(R.id.tv_country)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GlobalHolder(
            LayoutInflater.from(parent.context).inflate(
            R.layout.main_item_global,
            parent, false)
        )
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GlobalHolder instances.
        holder as GlobalHolder
        val countryBean = data?.get(position)
        when(countryBean?.type) {
            0 -> {
                // Loads the flag image from assets by ISO code, so iso2 "JP" reads "JP.webp". A
                // null bitmap falls back to the default region icon.
                val bitmap =
                    AssertsUtil.loadImageFromAsserts(holder.itemView.context, "${countryBean?.iso2}.webp")
                if (bitmap != null) {
                    holder.ivCountry.setImageBitmap(bitmap)
                } else {
                    holder.ivCountry.setImageResource(R.drawable.main_icon_region_default)
                }
                var simpleCountryName: String? = countryBean?.countryName
                if(simpleCountryName.isNullOrEmpty()){
                    // Fall back to the localized name derived from the ISO code
                    val countryIsoCode = countryBean?.iso2
                    // A Locale with an empty language and the ISO code as its country makes
                    // displayCountry return the country's name in the device's default locale.
                    val locale = Locale("", countryIsoCode)
                    simpleCountryName = locale.displayCountry
                }
                holder.tvCountry.text = simpleCountryName
                // The handler looks the bean up again by position at click time, so it reads
                // whatever list data holds then, not countryBean.
                ClickUtils.applySingleDebouncing(holder.itemView) { view ->
                    val obj = JSONObject()
                    obj.put("page_name", "首页")
                    obj.put("click_module", "首页热门国家模块")
                    obj.put("destination", data?.get(position)?.iso2)
                    StatisticsManagerImpl().track("ChooseDestinationClick", obj)
                    // The history update runs in a coroutine, so the navigation below does not
                    // wait for it.
                    GlobalScope.launch {
                        data?.get(position)?.iso2?.let {
                            UiDataBase.instance.searchHistoryDao()
                                .update(it)
                        }
                    }

                    // Passes type 0, the displayed name as title and the ISO code as area to the
                    // web mall route.
                    TheRouter.build(MyApplication.instance.routeManager.webMallActivity)
                        .withInt("type", 0)
                        .withString("title", simpleCountryName)
                        .withString("area", data?.get(position)?.iso2)
                        .navigation()
                    // Reports the click to the Sensors auto-track helper after navigation starts.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            1 -> {
                holder.ivCountry.setImageResource(R.drawable.main_icon_region_more)
                holder.tvCountry.setText(R.string.ui_main_home_more)
                ClickUtils.applySingleDebouncing(holder.itemView) { view ->
                    TheRouter.build(MyApplication.instance.routeManager.mallSearch)
                        .navigation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }

    }

}
