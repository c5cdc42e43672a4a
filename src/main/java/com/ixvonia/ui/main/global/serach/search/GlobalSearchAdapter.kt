/*
 * Lists keyword search results with the searched keyword highlighted in each result's text.
 * updateSearchResponse replaces the backing list and redraws every row. Binding builds styled text
 * through SpanUtils: the plain stretches are appended, and each keyword match gets the accent
 * colour. A debounced tap passes the row's entity to the optional callback.
 */
package com.ixvonia.ui.main.global.serach.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.client.bss.entity.response.search.SearchKeywordEntity
import com.ixvonia.ui.common.indexOfList
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R

class GlobalSearchAdapter(
    var list: List<SearchKeywordEntity>,
    val click: ((SearchKeywordEntity) -> Unit)?
) : RecyclerView.Adapter<GlobalSearchAdapter.SearchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_item_global_search, parent, false)
        return SearchViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        list[position].let {
            setText(it, holder)
        }
        // The position is captured at bind time but read at click time. The size check guards
        // against the list having shrunk through updateSearchResponse in between.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            if (list.size > position) {
                click?.invoke(list[position])
            }
        }
    }

    // Highlights every occurrence of the search keyword in the result text
    private fun setText(keywordEntity: SearchKeywordEntity, holder: SearchViewHolder) {
        val keyword = keywordEntity.key
        val result = keywordEntity.value
        val indexes = result?.indexOfList(keyword)
        // If there is no match or no result, the else branch shows the raw text. A null result is
        // shown as an empty string.
        if (result != null && indexes != null && indexes.isNotEmpty()) {
            val temp = result
            var begin = 0
            val length = keyword.length
            val spanUtils = SpanUtils.with(holder.tvCountry)
            // The indexes are treated as ascending match starts. For example, "Hong Kong" with
            // keyword "Kong" gives [5]. The loop appends "Hong ", sets begin to 9, and appends
            // "Kong" in the accent colour.
            for (i in indexes) {
                spanUtils.append(temp.substring(begin, i))
                begin = i + length
                spanUtils.append(temp.substring(i, begin)).setForegroundColor(ColorUtils.getColor(R.color.colorAccentDark))
            }
            // This adds any text after the last match. In the example, begin equals the length of
            // 9, so nothing is added.
            if (begin < temp.length) {
                spanUtils.append(temp.substring(begin, temp.length))
            }
            // The builder was started on tvCountry, and this finishes the styled text for that
            // view.
            spanUtils.create()

        } else {
            holder.tvCountry.text = result ?: ""
        }
    }


    /**
     * Every row is redrawn, because the new list is not compared with the old one.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSearchResponse(responseList: List<SearchKeywordEntity>) {
        list = responseList
        notifyDataSetChanged()
    }


    inner class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCountry: TextView = itemView.findViewById(R.id.tv_country)
    }
}
