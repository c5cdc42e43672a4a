/*
 * Renders the given devices as removable chips in a RecyclerView. setData replaces the whole list
 * and redraws every chip, and each chip's remove area passes its device to onRemove. The adapter
 * never drops a chip itself: the owner must pass a new list to setData for it to disappear.
 */
package com.ixvonia.ui.common.pay.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.lanrotor.lansatra.R

class SelectedDeviceChipAdapter(
    private var data: List<DeviceBean> = emptyList(),
    private val onRemove: ((DeviceBean) -> Unit)? = null
) : RecyclerView.Adapter<SelectedDeviceChipAdapter.ChipHolder>() {

    fun setData(data: List<DeviceBean>) {
        this.data = data
        // The list is replaced as a whole, so every row is redrawn with no diffing.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.comm_item_pay_device_chip, parent, false)
        return ChipHolder(itemView)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        // Without onRemove, tapping remove does nothing.
        holder.bind(data[position]) { device -> onRemove?.invoke(device) }
    }

    override fun getItemCount(): Int = data.size

    class ChipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_chip_name)
        private val flRemove: FrameLayout = itemView.findViewById(R.id.fl_chip_remove)

        fun bind(device: DeviceBean, onRemove: (DeviceBean) -> Unit) {
            // Falls back to displayType only when nickname is null; an empty nickname is shown as
            // is.
            tvName.text = device.nickname ?: device.displayType
            flRemove.setOnClickListener { onRemove(device) }
        }
    }
}
