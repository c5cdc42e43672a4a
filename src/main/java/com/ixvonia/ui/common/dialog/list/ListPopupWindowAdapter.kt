/*
 * Binds a nullable list of TagValue rows, one TextView each, and highlights the row whose
 * tagValueKey equals selectKey. A tap on a row goes through a debounced listener to click with
 * that row's TagValue. setData swaps the list and redraws every row.
 */
package com.ixvonia.ui.common.dialog.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.client.bss.entity.response.search.TagValue
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.util.ClickUtils

class ListPopupWindowAdapter(
    val context: Context,
    var dataList: List<TagValue>? = null,
    var selectKey: String? = "",
    val click: ((value: TagValue?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ui_list_popup_window_item, parent, false)
        return DeviceHolder(view)
    }

    /**
     * notifyDataSetChanged rebinds all rows, because the whole list is replaced and no per-item
     * change is known.
     */
    fun setData(data: MutableList<TagValue>) {
        dataList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list shows as empty instead of failing.
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceHolder
        val value = dataList?.get(position)
        holder.name.text = value?.tagValueName
        // The matching row gets the accent colour and the selected state. Other rows get the
        // default text colour and are not selected.
        if (value?.tagValueKey == selectKey) {
            holder.name.setTextColor(ContextCompat.getColor(holder.itemView.context , R.color.colorAccent))
            holder.itemView.isSelected = true
        } else {
            // Both branches set colour and selection because holders are recycled, so a row would
            // otherwise keep the state of the value it showed before.
            holder.name.setTextColor(ContextCompat.getColor(holder.itemView.context , R.color.color_black_85))
            holder.itemView.isSelected = false
        }

        // The listener is set again on each bind so it captures this row's current value;
        // debouncing stops rapid double taps from sending the same pick twice.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            click?.invoke(value)
        }
    }

    class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(R.id.tv_name)
    }
}
