/*
 * Shows the sleep options as rows with radio buttons, and each item's isSelect flag decides which
 * row is checked. Tapping an unchecked row moves the check to it, redraws the list and posts that
 * row to the view model, where the activity observes it.
 */
package com.ixvonia.ui.personal.device.u5.wifi.hotspot_auto_slee

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanrotor.lansatra.R

class HotspotAutoSleepTypeAdapter(var viewModel:HotspotAutoSleepViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList: ArrayList<HotspotAutoSleepTypeBean>? = null

    inner class TypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvHotspotType: TextView = itemView.findViewById(R.id.tv_hotspot_auto_sleep_type)
        val cbHotspotType: RadioButton = itemView.findViewById(R.id.rb_hotspot_auto_sleep)
        val viewLine: View = itemView.findViewById(R.id.view_line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TypeHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ui_personal_item_hotspot_auto_sleep, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no dataList nothing is bound, which matches getItemCount returning 0.
        dataList?.let {
            val item = it[position]
            holder as TypeHolder
            holder.tvHotspotType.text = item.hotspotTypeName
            holder.cbHotspotType.isChecked = item.isSelect

            // The divider is hidden only under the last row; with four items, that is position 3.
            if (position + 1 == it.size) {
                holder.viewLine.visibility = View.GONE
            } else {
                holder.viewLine.visibility = View.VISIBLE
            }

            holder.itemView.setOnClickListener {
                // Tapping the row that is already checked only records the click and posts
                // nothing.
                if(holder.cbHotspotType.isChecked){
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // Only the rows equal to the tapped item become selected. notifyDataSetChanged
                // then rebinds every row so old checks clear, and postValue hands the item to the
                // LiveData for delivery on the main thread.
                dataList?.forEach { n ->
                    n.isSelect = n == item
                }
                notifyDataSetChanged()
                viewModel.getHotspotAutoSleepType.postValue(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }
}
