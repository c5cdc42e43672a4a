/*
 * Binds scene entries into a list. updateData replaces the whole list and refreshes every row.
 * Each bind hands the item to the holder's updateDeviceScene. When a listener was given, it also
 * attaches a debounced click that passes that item to the listener.
 */
package com.ixvonia.ui.main.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.page.bean.SceneEntryInfo
import com.lanrotor.lansatra.R

/**
 * updateData clears and refills this same list, so a mutable list supplied by the caller is
 * changed in place.
 */
class MainSceneAdapter(
    val mData: MutableList<SceneEntryInfo> = mutableListOf()
    , private val itemClickListener: ((SceneEntryInfo) -> Unit)?
) :
    RecyclerView.Adapter<DeviceSceneViewHolder>() {
    fun updateData(list: List<SceneEntryInfo>) {
        this.mData.clear()
        this.mData.addAll(list)
        // There is no diffing here, so all rows rebind even when only one entry changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSceneViewHolder {
        return DeviceSceneViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.main_fragment_main_item_device_scene,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: DeviceSceneViewHolder, position: Int) {
        convert(holder,position)
        // When no listener is supplied, rows get no click handler.
        itemClickListener?.also { click->
            ClickUtils.applySingleDebouncing(holder.itemView) {
                // The item is read from mData at click time using the bound position.
                click(mData[position])
            }
        }
    }

    private fun convert(helper: DeviceSceneViewHolder, position: Int) {
        helper.updateDeviceScene(mData[position])
    }
}
