/*
 * Shows each flow size through NumberFormatUtil.flowFormat and marks the row whose value equals
 * selectedFlowSize. The choice is held by value, not by position, so two equal sizes would both
 * show as chosen. A tap records the value and calls the listener but does not redraw, so the
 * highlight moves only when the list is bound again.
 */
package com.ixvonia.ui.main.home.diy_package.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.main.home.diy_package.DiyPackageActivity
import com.lanrotor.lansatra.R

/**
 * The flow sizes a DIY goods offers; the first is chosen when the list comes, and the chosen one
 * is the activity's selectFlowSize (the activity redraws the list after a tap).
 */
class DiyPackageFlowSizeAdapter(private val activity: DiyPackageActivity) :
    RecyclerView.Adapter<DiyPackageFlowSizeAdapter.ViewHolder>() {
    private val data = ArrayList<Long>()
    /**
     * 0 while the list is empty, so no row matches it.
     */
    private var selectedFlowSize: Long = 0
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(flowSize: Long)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun updateData(flowSizeList: List<Long>, periodUnit: String?, goodsType: String?) {
        data.clear()
        data.addAll(flowSizeList)
        // The first size becomes chosen without a listener call, so the caller must treat the
        // first size as chosen on its own.
        selectedFlowSize = flowSizeList.firstOrNull() ?: 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.main_item_diy_pkg_data, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val flowSize = data[position]
        holder.tvGoodsName.text = NumberFormatUtil.flowFormat(flowSize.toDouble())
        holder.itemView.isSelected = flowSize == selectedFlowSize
        holder.itemView.setOnClickListener {
            // The value was captured when this row was bound; no notify follows here.
            selectedFlowSize = flowSize
            listener?.onItemClick(flowSize)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvGoodsName: TextView = itemView.findViewById(R.id.tv_goods_name)
    }
}
