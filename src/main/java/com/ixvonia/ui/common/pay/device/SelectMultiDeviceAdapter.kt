/*
 * A RecyclerView adapter lists devices, and each row's checkbox shows whether that device's IMEI
 * is in the selected set. The caller owns the selection: setData or updateSelectedImeis replaces
 * the set and redraws every row, while tapping a row only passes its DeviceBean to click. Rows
 * with itemType 0 are tappable and show a checkbox. Rows of any other type are faded, disabled and
 * shown without a checkbox.
 */
package com.ixvonia.ui.common.pay.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.lanrotor.lansatra.R

class SelectMultiDeviceAdapter constructor(
        private var data: MutableList<SelectDeviceBean>? = null,
        private var selectedImeis: Set<String> = emptySet(),
        private val click: ((DeviceBean) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both setters call notifyDataSetChanged, because the adapter cannot tell which rows' checked
     * state changed.
     */
    fun setData(data: MutableList<SelectDeviceBean>, selectedImeis: Set<String>) {
        this.data = data
        this.selectedImeis = selectedImeis
        notifyDataSetChanged()
    }

    fun updateSelectedImeis(selectedImeis: Set<String>) {
        this.selectedImeis = selectedImeis
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.comm_item_pay_select_device, parent, false)
        return DeviceHolder(view)
    }

    /**
     * itemType is reported as the view type, but onCreateViewHolder inflates the same layout for
     * every type; the type only matters inside bindData.
     */
    override fun getItemViewType(position: Int): Int {
        return data?.get(position)?.itemType ?: 0
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = data?.get(position)
        (holder as DeviceHolder).bindData(data, selectedImeis) {
            click?.invoke(it)
        }
    }

    class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cbDeviceSelect: AppCompatCheckBox = itemView.findViewById(R.id.cb_device_select)
        private val tvImei: TextView = itemView.findViewById(R.id.tv_imei)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)

        fun bindData(data: SelectDeviceBean?, selectedImeis: Set<String>, itemClickListener: (DeviceBean) -> Unit) {
            // A null SelectDeviceBean or deviceBean leaves the row's views exactly as they were.
            data?.deviceBean?.let { deviceBean ->
                val name = deviceBean.nickname ?: deviceBean.displayType
                tvImei.text = itemView.context.getString(com.ixvonia.ui.common.R.string.ui_common_imei, deviceBean.imei)
                tvName.text = name

                val selected = selectedImeis.contains(deviceBean.imei)
                // The checkbox is set on every bind, so a recycled row does not carry over another
                // device's checked state.
                cbDeviceSelect.isChecked = selected

                if (data.itemType == 0) {
                    cbDeviceSelect.visibility = View.VISIBLE
                    itemView.alpha = 1f
                    itemView.isEnabled = true
                    itemView.setOnClickListener {
                        itemClickListener(deviceBean)
                    }
                } else {
                    cbDeviceSelect.visibility = View.GONE
                    itemView.alpha = 0.25f
                    itemView.isEnabled = false
                    // An empty listener replaces any one left on a recycled row, so disabled rows
                    // never report a tap.
                    itemView.setOnClickListener {
                    }
                }
            }
        }
    }
}
