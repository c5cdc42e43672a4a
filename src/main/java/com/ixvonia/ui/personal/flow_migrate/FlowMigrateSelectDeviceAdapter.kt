/*
 * Binds a list of FlowMigrateDevice rows as single-choice radio items for picking a migration
 * target. For each row, onBindViewHolder decides the label, whether the row is the caller's own
 * device, whether it can be chosen and which radio is checked. A click stores the row in the
 * private selectedDevice, rebinds every row and forwards the device to the click callback.
 * defaultSelectedDevice drives the check marks only until the first click sets selectedDevice.
 */
package com.ixvonia.ui.personal.flow_migrate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.util.ImeiUtil
import com.lanrotor.lansatra.R

class FlowMigrateSelectDeviceAdapter(
    val context:Context,
    var ownImei: String? = null,
    val hideImei:Boolean = false,
    var defaultSelectedDevice: FlowMigrateDevice? = null,
    private var data: List<FlowMigrateDevice>? = null,
    private var selectedDevice: FlowMigrateDevice? = null,
    private val click: ((FlowMigrateDevice) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return DeviceHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.comm_item_device, parent, false)
            )

    }

    override fun getItemCount(): Int {
        // A null list shows no rows rather than failing.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val deviceHolder = holder as DeviceHolder
        val deviceToEsim = data?.get(position)
        deviceToEsim?.let { data ->
            deviceHolder.tv_name.text = data.nickName ?: (data.displayType ?: "")
            deviceHolder.tv_ownership_equipment.visibility = if(ownImei == data.imei) View.VISIBLE else View.GONE

            // Rows are matched by imei, not by object identity, so a device instance taken from
            // another list still checks the right row.
            if (selectedDevice == null) {
                deviceHolder.rb_device.isChecked = (data.imei == defaultSelectedDevice?.imei)
            } else {
                deviceHolder.rb_device.isChecked = (data.imei == selectedDevice?.imei)
            }
            //当前设备或者不支持迁移的设备都无法选中
            if (data.imei == ownImei || data.transferFlag!="0") {
                deviceHolder.rb_device.visibility = View.INVISIBLE
                holder.itemView.alpha = 0.5f
                // The own-device row shows just the IMEI because its ownership label already
                // explains why it is disabled; other disabled rows add the no-support text on a
                // new line.
                deviceHolder.tv_imei.text = if(deviceHolder.tv_ownership_equipment.visibility == View.VISIBLE) "IMEI:${getImei(data.imei)}" else "IMEI:${getImei(data.imei)}\n${context.getString(R.string.ui_common_flow_migrate_no_support_device)}"
                // The empty listener overwrites any click listener left on a recycled holder by an
                // earlier selectable row, so tapping a disabled row does nothing.
                holder.itemView.setOnClickListener{

                }
            }else{
                // Visibility and alpha are reset here because a recycled holder may have been
                // hidden and dimmed for a disabled row.
                deviceHolder.rb_device.visibility = View.VISIBLE
                holder.itemView.alpha = 1f
                holder.itemView.setOnClickListener {
                    selectedDevice = data
                    // Rebinding all rows unchecks the previously chosen radio, since each bind
                    // derives the check state from selectedDevice.
                    notifyDataSetChanged()
                    click?.invoke(data)
                }
                deviceHolder.tv_imei.text = "IMEI:${getImei(data.imei)}"
            }
        }

    }
    /**
     * With hideImei set, the value goes through ImeiUtil.hideImei; otherwise a null imei becomes
     * an empty string.
     */
    fun getImei(imei:String?) = if(hideImei) ImeiUtil.hideImei(imei) else imei?:""

    class DeviceHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rb_device: RadioButton = itemView.findViewById(R.id.rb_device)
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        val tv_imei: TextView = itemView.findViewById(R.id.tv_imei)
        val tv_ownership_equipment: TextView = itemView.findViewById(R.id.tv_ownership_equipment)
    }
}
