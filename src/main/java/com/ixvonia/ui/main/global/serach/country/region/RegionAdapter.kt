/*
 * Shows region names in a RecyclerView, reusing the search-history row layout. The data comes from
 * the regions property, which callers assign. A tap sends an analytics event and then reports the
 * region's location to the optional callback, paired with true.
 */
package com.ixvonia.ui.main.global.serach.country.region

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.lanrotor.lansatra.R
import org.json.JSONObject

class RegionAdapter(val click: ((Pair<String,Boolean>) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null counts as zero items. Assigning this does not notify the adapter, so callers must
     * trigger the refresh.
     */
    var regions: List<GlobalRegionBean>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_item_history, parent, false)
        // This adapter has a single view type, so onBindViewHolder can cast every holder to this
        // class.
        return HotRegionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return regions?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        regions?.get(position)?.let {
            (holder as HotRegionViewHolder).apply {
                bind(it)
            }
        }
    }

    inner class HotRegionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvHistory: TextView = itemView.findViewById(R.id.tv_history)
        fun bind(regionBean: GlobalRegionBean) {
            tvHistory.text = regionBean.regionName
            itemView.setOnClickListener {
                val jsonObj = JSONObject().apply {
                    put("page_name", "国家列表页")
                    put("click_module", "搜索历史")
                    // A null location is still put in the event; JSONObject drops a key whose
                    // value is null.
                    put("destination", regionBean.location)
                }
                StatisticsManagerImpl().track("ChooseDestinationClick", jsonObj)
                // A region without a location is tracked but produces no callback.
                regionBean.location?.let {
                    click?.invoke(Pair(it, true))
                }
            }
        }

    }
}
