/*
 * Renders a filter dialog where each tag becomes a row whose values are drawn as chips in a flow
 * layout by a per-row ValueAdapter. Both adapters share the outer adapter's selected map, keyed by
 * tag key, so a tap in any row updates the selection that result exposes. Tapping a chip toggles
 * it: the chosen one is removed, any other replaces the key's previous choice; the click callback
 * then receives the key and tapped value either way.
 */
package com.ixvonia.ui.main.good_list.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.client.bss.entity.response.search.SearchGoodTagEntity
import com.ixvonia.sdk.client.bss.entity.response.search.TagValue
import com.ixvonia.ui.main.good_list.FlowLayoutManager
import com.lanrotor.lansatra.R

/**
 * Rows of the goods filter dialog: one row per tag, its name as the head and its values as chips.
 * At most one value is chosen per tag key; tapping the chosen value again clears it. [result]
 * holds the chosen value per tag key.
 */
class SearchGoodAdapter(
    val context: Context,
    val click: ((key: String, tag: TagValue) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var tagList: List<SearchGoodTagEntity> = ArrayList()
    /**
     * result returns this same map, not a copy, so a caller holding it sees later taps.
     */
    private val selected = HashMap<String, TagValue>()

    /** The chosen value per tag key. */
    val result: Map<String, TagValue>
        get() = selected

    fun updateData(data: List<SearchGoodTagEntity>) {
        // The list is replaced wholesale and every row rebound.
        tagList = data
        notifyDataSetChanged()
    }

    /** Replaces the chosen values with [filterMap], e.g. the last confirmed selection. */
    fun updateFilterMap(filterMap: Map<String, TagValue>) {
        // Cleared first so keys missing from filterMap end up unchosen.
        selected.clear()
        selected.putAll(filterMap)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.main_filter_item_text, parent, false)
        return TextRowViewHolder(v)
    }

    override fun getItemCount(): Int = tagList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TextRowViewHolder).bind(tagList[position])
    }

    inner class TextRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvHead: TextView = itemView.findViewById(R.id.tv_text_head)
        private val rvContent: RecyclerView = itemView.findViewById(R.id.rv_text_content)

        init {
            rvContent.layoutManager = FlowLayoutManager()
        }

        fun bind(entity: SearchGoodTagEntity) {
            tvHead.text = entity.tagName
            // A new chip adapter is built on every bind; a null key becomes "" and null values an
            // empty row.
            rvContent.adapter = ValueAdapter(entity.tagKey ?: "", entity.tagValueList ?: ArrayList())
        }
    }

    private inner class ValueAdapter(val key: String, val values: List<TagValue>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.good_list_item_tag, parent, false)
            return object : RecyclerView.ViewHolder(v) {}
        }

        override fun getItemCount(): Int = values.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tag = values[position]
            val tv = holder.itemView.findViewById<TextView>(R.id.tv_tag)
            tv.text = tag.tagValueName
            // Compared by tagValueKey, so a value from an older list with the same key still shows
            // as chosen.
            val isChosen = selected[key]?.tagValueKey == tag.tagValueKey
            tv.setTextColor(ContextCompat.getColor(context, if (isChosen) R.color.colorAccent else R.color.color_black_85))
            tv.setOnClickListener {
                // isChosen was captured at bind time; rebinding below recomputes it, so the next
                // tap sees the new state.
                if (isChosen) selected.remove(key) else selected[key] = tag
                // Rebinds only this row's chips, since the adapter belongs to one tag row.
                notifyDataSetChanged()
                click?.invoke(key, tag)
            }
        }
    }
}
