/*
 * Shows search-history entries in a RecyclerView, one row per entry with its search value. The
 * list comes from the history property, which callers assign. A tap sends an analytics event and
 * then hands the entry to the optional click callback.
 */
package com.ixvonia.ui.main.global.serach.country.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.search_history.SearchHistoryBean
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.lanrotor.lansatra.R
import org.json.JSONObject

class HistoryAdapter(val click: ((SearchHistoryBean) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null is shown as an empty list. Assigning this does not notify the adapter, so callers must
     * trigger the refresh.
     */
    var history: List<SearchHistoryBean>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_item_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return history?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null entries are skipped, so their recycled row keeps whatever it showed before.
        history?.get(position)?.let {
            (holder as HistoryViewHolder).apply {
                bind(it)
            }
        }
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvHistory: TextView = itemView.findViewById(R.id.tv_history)
        fun bind(bean: SearchHistoryBean) {
            tvHistory.text = bean.searchValue
            // The listener is replaced on every bind, so a recycled row always reports its current
            // entry.
            itemView.setOnClickListener {
                val jsonObj = JSONObject().apply {
                    put("page_name", "国家列表页")
                    put("click_module", "搜索历史")
                    put("destination", bean.iso2)
                }
                // Tracking runs before the callback, so the event is still recorded when click is
                // null.
                StatisticsManagerImpl().track("ChooseDestinationClick", jsonObj)
                click?.invoke(bean)
            }
        }

    }
}
