/*
 * Shows devices as radio-button rows and dims, and makes untappable, any row whose terminal type
 * doesn't pass the terminalType filter or whose IMEI equals the adapter's own imei. The checked
 * row comes from defaultSelect until the first tap sets selectDevice. After that tap every row is
 * rebound and the click callback receives the tapped device.
 */
package com.ixvonia.ui.common.pay.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.db.data.device.DeviceBean
import com.lanrotor.lansatra.R

class SelectDeviceForPackAdapter(
    var imei: String? = null,
    var defaultSelect: DeviceBean? = null,
    private var data: List<DeviceBean>? = null,
    private val terminalType: String? = null,
    private val click: ((DeviceBean) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until the first tap. While it is null, onBindViewHolder checks the row that matches
     * defaultSelect instead.
     */
    var selectDevice: DeviceBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeviceHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.comm_item_device, parent, false
            )
        )
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val device = data?.get(position)
        if(device!=null){
            with(holder as DeviceHolder){
                tvImei.text = "IMEI:${device.imei}"
                tvName.text = device.nickname ?: device.displayType
                // The ownership label shows only on the row whose IMEI equals the adapter's imei,
                // and that same row is always dimmed below.
                tvOwnership.isVisible = this@SelectDeviceForPackAdapter.imei == device.imei
                // Example: defaultSelect has IMEI A and the user taps B. Before the tap A is
                // checked; after it selectDevice is B, so only B is checked.
                if (selectDevice == null) {
                    rbDevice.isChecked = device.imei == defaultSelect?.imei
                } else {
                    rbDevice.isChecked = device.imei == selectDevice?.imei
                }

                //该设备平台所不支持的流量包，则置灰
                val delay = ((terminalType).isNullOrEmpty()) ||
                        terminalType == device.terminalType ||
                        terminalType == "ALL"
                // A row is tappable when the filter is null or empty, equals the device's terminal
                // type, or is "ALL", and the device is not the adapter's imei. For example, filter
                // "X" with a device of type "Y" is dimmed.
                if(delay && device.imei != this@SelectDeviceForPackAdapter.imei){
                    holder.itemView.alpha = 1f
                    holder.itemView.setOnClickListener{
                        selectDevice = device
                        // Rebinding every row clears the previous check, because each row's
                        // checked state is recomputed from selectDevice.
                        notifyDataSetChanged()
                        click?.invoke(device)
                    }
                } else {
                    // Holders are recycled, so the listener is cleared here; otherwise one set
                    // while binding a tappable row would stay on a dimmed row.
                    holder.itemView.setOnClickListener(null)
                    holder.itemView.alpha = 0.5f
                }
            }
        }
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbDevice: RadioButton = itemView.findViewById(R.id.rb_device)
        val tvImei: TextView = itemView.findViewById(R.id.tv_imei)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvOwnership: TextView = itemView.findViewById(R.id.tv_ownership_equipment)
    }

}
