/*
 * Shows seamless entry cards in a RecyclerView, each row taking its background, title and optional
 * icon from one SeamlessEntryInfo in mData. A debounced click hands that row's item to the
 * optional listener. updateData replaces the whole list in place and redraws every row.
 */
package com.ixvonia.ui.main.main.guest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.main.main.guest.bean.SeamlessEntryInfo
import com.lanrotor.lansatra.R

internal class SeamlessAdapter(
    val mData: MutableList<SeamlessEntryInfo> = ArrayList(),
    private val itemClickListener: ((SeamlessEntryInfo) -> Unit)?
) :
    RecyclerView.Adapter<SeamlessAdapter.SeamlessViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeamlessViewHolder {
        return SeamlessViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.main_fragment_main_item_seamless, parent, false)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list:List<SeamlessEntryInfo>){
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SeamlessViewHolder, position: Int) {
        convert(holder, position)
        itemClickListener?.let {
            // The handler is set again on each bind and reads mData at the position bound, so a
            // click uses the item that was current at that bind.
            it1 -> ClickUtils.applySingleDebouncing(holder.itemView) {
                it1(mData[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    private fun convert(holder: SeamlessViewHolder, position: Int) {
        val info = mData[position]
        holder.itemView.setBackgroundResource(info.bgId)
        holder.tvTitle.text = info.title
        // With a null iconId the image view is cleared.
        info.iconId?.let { holder.ivPattern.setImageResource(it) } ?: holder.ivPattern.setImageDrawable(null)
    }

    /**
     * Looks up the title and icon views once per holder, so binding does not search the layout
     * again.
     */
    internal class SeamlessViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val ivPattern:ImageView = view.findViewById(R.id.iv_pattern)
    }
}
