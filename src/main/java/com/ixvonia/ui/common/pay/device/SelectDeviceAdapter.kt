/*
 * Shows a flat list of SelectDeviceBean rows in a RecyclerView, using a title layout for
 * TYPE_TITLE rows and a device layout for all other types. getItemViewType reads each row's
 * itemType, and onCreateViewHolder uses it to choose the layout. onBindViewHolder passes the IMEI
 * of selectBean, so the row whose device has that IMEI shows a checked radio button. Tapping an
 * enabled row redraws every row and then passes its DeviceBean to the click callback. setData
 * replaces the whole list at once.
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

/**
 * selectBean is public and mutable, and its imei is read again at every bind, so assigning it and
 * then redrawing moves the check mark.
 */
class SelectDeviceAdapter (
    var selectBean: DeviceBean? = null,
    private var data: List<SelectDeviceBean>? = null,
    private val terminalType: String? = null,
    private val buyTerminalType: String? = null,
    private val click: ((DeviceBean) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the second argument of the most recent setData call.
     */
    var dataType:String? = null

    class DeviceHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rbDevice: RadioButton = itemView.findViewById(R.id.rb_device)
        val tvImei: TextView = itemView.findViewById(R.id.tv_imei)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)

        /**
         * Returns without touching the views when the row or its deviceBean is null, so the views
         * keep whatever a previous bind put there.
         */
        fun bindData(data: SelectDeviceBean?, selectedImei: String?, itemClickListener: (DeviceBean) -> Unit) {
            if (data == null) {
                return
            }
            val bean = data.deviceBean ?: return
            // Falls back to displayType when the device has no nickname.
            val name = bean.nickname ?: bean.displayType
            tvImei.text = "IMEI:${bean.imei}"
            tvName.text = name
            // Selection is an IMEI comparison, not an object comparison, so a different DeviceBean
            // instance with the same IMEI still shows as checked.
            val selected = bean.imei == selectedImei
            rbDevice.isChecked = selected
            // Only selectable rows show the radio button; unselectable rows hide it entirely.
            rbDevice.isVisible = data.itemType == SelectDeviceBean.TYPE_ENABLE_SELECT
            if (data.itemType == SelectDeviceBean.TYPE_ENABLE_SELECT) {
                itemView.contentDescription = "${name}, IMEI:${bean.imei}"
                itemView.isSelected = selected
                itemView.isEnabled = true
                itemView.setOnClickListener{
                    itemClickListener.invoke(bean)
                }
                itemView.alpha = 1f
            }else if (data.itemType == SelectDeviceBean.TYPE_UNABLE_SELECT) {
                itemView.contentDescription = "${name}, IMEI:${bean.imei}"
                itemView.isEnabled = false
                itemView.alpha = 0.5f
                itemView.setOnClickListener{
                }
            }
        }
    }

    class DeviceTitleHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle : TextView = itemView.findViewById(R.id.tv_select_device_title)
        /**
         * strRes is a string resource id, taken from SelectDeviceBean.title.
         */
        fun bindData(strRes: Int) {
            tvTitle.setText(strRes)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null list yields 0, which is the value of TYPE_ENABLE_SELECT.
        return data?.get(position)?.itemType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // TYPE_UNABLE_SELECT rows use the same device layout as TYPE_ENABLE_SELECT rows; bindData
        // tells the two apart.
        return if(viewType == SelectDeviceBean.TYPE_TITLE) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.comm_item_device_title,parent,false)
            DeviceTitleHolder(itemView)
        }else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.comm_item_device,parent,false)
            DeviceHolder(itemView)
        }
    }

    fun setData(data: List<SelectDeviceBean>, dataType:String?) {
        this.data = data
        this.dataType = dataType
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = data?.get(position)
        // A title row whose title is null is not bound.
        if(holder.itemViewType == SelectDeviceBean.TYPE_TITLE){
            data?.title?.let { (holder as DeviceTitleHolder).bindData(it) }
        }else {
            (holder as DeviceHolder).bindData(data, selectBean?.imei) {
                notifyDataSetChanged()
                click?.invoke(it)
            }
        }
    }
}
