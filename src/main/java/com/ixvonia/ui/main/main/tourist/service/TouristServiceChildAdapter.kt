/*
 * Renders the child entries of one parent row, each with a title and an optional description. A
 * divider line appears under every entry except the last. Taps on typed entries go to the callback
 * handed down from the parent adapter.
 */
package com.ixvonia.ui.main.main.tourist.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class TouristServiceChildAdapter(
    val list: List<TouristServiceData>,
    val itemClickListener: (TouristServiceData) -> Unit
) :
    RecyclerView.Adapter<TouristServiceChildAdapter.TouristServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TouristServiceViewHolder {
        return TouristServiceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.comm_item_tourist_service_child, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TouristServiceViewHolder, position: Int) {
        holder.setData(list[position])
        // With 3 entries, positions 0 and 1 show the line and position 2 hides it. Both branches
        // set the visibility, because recycled holders keep their old state.
        if (position == list.size - 1) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
    }

    inner class TouristServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvDesc = itemView.findViewById<TextView>(R.id.tv_desc)
        val line = itemView.findViewById<View>(R.id.line)
        fun setData(touristServiceData: TouristServiceData) {
            tvTitle.text = touristServiceData.title
            val desc = touristServiceData.desc
            // A null description and an empty string both hide the description view.
            if (desc.isNullOrEmpty()) {
                tvDesc.visibility = View.GONE
            } else {
                tvDesc.text = touristServiceData.desc
                tvDesc.visibility = View.VISIBLE
            }
            // Only items that carry a type are clickable
            touristServiceData.type?.let {
                // A tap sends the bound entry to itemClickListener and then records the click with
                // SensorsData. Untyped entries get a null listener, so a recycled view stops
                // firing.
                ClickUtils.applySingleDebouncing(itemView) { view ->
                    itemClickListener(touristServiceData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            } ?: itemView.setOnClickListener(null)
        }
    }
}
