/*
 * Shows each TouristServiceData as a top-level row with a title, an optional description, and
 * either a nested list of child entries or a right arrow. The nested entries are rendered by
 * TouristServiceChildAdapter. That adapter gets the same itemClickListener, so taps on parent rows
 * and on child entries reach one callback. A row is tappable only when its data has a type.
 */
package com.ixvonia.ui.main.main.tourist.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class TouristServiceAdapter(
    val list: List<TouristServiceData>,
    val itemClickListener: (TouristServiceData) -> Unit
) :
    RecyclerView.Adapter<TouristServiceAdapter.TouristServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TouristServiceViewHolder {
        return TouristServiceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.comm_item_tourist_service, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TouristServiceViewHolder, position: Int) {
        // Binds by position straight into list, so list must keep the size that getItemCount
        // reported.
        holder.setData(list[position])
    }

    inner class TouristServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvDesc = itemView.findViewById<TextView>(R.id.tv_desc)
        val ivRightArrow = itemView.findViewById<ImageView>(R.id.iv_right_arrow)
        val rvService = itemView.findViewById<RecyclerView>(R.id.rv_service)
        fun setData(touristServiceData: TouristServiceData) {
            tvTitle.text = touristServiceData.title
            val desc = touristServiceData.desc
            // A null description and an empty string both hide the description view.
            if (desc.isNullOrEmpty()) {
                tvDesc.visibility = View.GONE
            } else {
                tvDesc.visibility = View.VISIBLE
                tvDesc.text = desc
            }
            val childList = touristServiceData.list
            // Exactly one of the nested list and the arrow is visible. With no children (null or
            // empty) the arrow shows; with any children the nested list shows instead.
            if (childList.isNullOrEmpty()) {
                rvService.visibility = View.GONE
                ivRightArrow.visibility = View.VISIBLE
            } else {
                rvService.visibility = View.VISIBLE
                // A fresh layout manager and child adapter are set on every bind, because a
                // recycled holder may still show another item's children.
                rvService.layoutManager = LinearLayoutManager(itemView.context)
                rvService.adapter = TouristServiceChildAdapter(
                    touristServiceData.list!!,
                    itemClickListener
                )
                ivRightArrow.visibility = View.GONE
            }

            // Only items that carry a type are clickable
            touristServiceData.type?.let {
                // A tap passes the bound item to itemClickListener and then reports the view to
                // SensorsData click tracking. Without a type, the listener is set to null, so a
                // recycled row last bound to a typed item stops responding.
                ClickUtils.applySingleDebouncing(itemView) { view ->
                    itemClickListener(touristServiceData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            } ?: itemView.setOnClickListener(null)
        }
    }
}
