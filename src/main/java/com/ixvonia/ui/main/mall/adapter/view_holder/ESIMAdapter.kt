/*
 * Keeps its own copy of the eSIM goods and one checked index. updateData replaces the list and
 * resets the index when it falls outside. A tap moves the check and then passes the tapped
 * position to onItemClick. Each item is a centred TextView built in code, marked selected when it
 * holds the checked index.
 */
package com.ixvonia.ui.main.mall.adapter.view_holder

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.sales.SalesBean

/**
 * Horizontal list of the eSIM goods shown next to the eSIM banner: one name per item, the checked
 * one selected. A tap checks the item and reports its index to [onItemClick].
 */
class ESIMAdapter(
    private val context: Context,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ESIMAdapter.ESIMViewHolder>() {

    private val mData = mutableListOf<SalesBean>()

    var mCheckIndex = 0
        private set

    fun updateData(list: List<SalesBean>) {
        mData.clear()
        mData.addAll(list)
        // Example: index 3 with a new list of 2 items goes back to 0; with an empty list it is
        // also 0, which points at no item.
        if (mCheckIndex >= mData.size) mCheckIndex = 0
        notifyDataSetChanged()
    }

    fun updateCheckPosition(position: Int) {
        // Only the old and new rows are redrawn. A tap on the already checked row still reaches
        // onItemClick, because the early return stops only the redraw.
        if (position == mCheckIndex) return
        val old = mCheckIndex
        mCheckIndex = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ESIMViewHolder {
        val textView = TextView(context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.gravity = Gravity.CENTER
        return ESIMViewHolder(textView)
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: ESIMViewHolder, position: Int) {
        holder.tvName.text = mData[position].goodsName
        holder.tvName.isSelected = position == mCheckIndex
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so a row that moved after binding reports its
            // current index; NO_POSITION, for a row being removed, is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            updateCheckPosition(index)
            onItemClick(index)
        }
    }

    class ESIMViewHolder(val tvName: TextView) : RecyclerView.ViewHolder(tvName)
}
