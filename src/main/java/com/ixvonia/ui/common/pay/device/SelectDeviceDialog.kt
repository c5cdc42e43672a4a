/*
 * Builds a DarkTipDialog that lists the user's devices from the view model and lets the user pick
 * one or add a new one. Each list of devices the view model emits is split by
 * checkGoodsSupportDevice into selectable rows first, then a title row followed by the
 * unselectable rows, if there are any. Choosing a device calls click and then dismisses the
 * dialog, and the add-device button opens AddDeviceDialog. The filter uses whatever
 * supportVPNDeviceType held when the devices were emitted, so a later change to that value does
 * not re-sort the list until devices emit again.
 */
package com.ixvonia.ui.common.pay.device

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.dialog.tip.DarkAddDeviceBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.pay.LansatraPayActivity
import com.ixvonia.ui.common.pay.LansatraPayViewModel
import com.lanrotor.lansatra.R

class SelectDeviceDialog(
    mContext: LansatraPayActivity,
    selectBean: DeviceBean?,
    val viewModel: LansatraPayViewModel,
    terminalType: String? = null,
    val buyTerminalType: String? = null,
    val click: ((DeviceBean) -> Unit)? = null
) {

    val dialog: DarkTipDialog
    var deviceAdapter: SelectDeviceAdapter? = null
    /**
     * A comma-separated list of allowed device types, copied from viewModel.supportDeviceType and
     * also passed to the adapter as its dataType.
     */
    var supportVPNDeviceType: String? = null

    init {
        val device = LayoutInflater.from(mContext).inflate(R.layout.comm_dialog_device, null)
        val rvDevice = device.findViewById<RecyclerView>(R.id.rv_device)

        dialog = DarkTipDialog.builder(mContext).apply {
            title(mContext.getString(com.ixvonia.ui.common.R.string.ui_common_select_the_device_that_needs_to_purchase_package))
            normalTitle()
            customView(device)
            selects(DarkAddDeviceBtnBean(com.ixvonia.ui.common.R.string.ui_common_add_a_device))
                .click { _, _ ->
                    AddDeviceDialog(mContext).show()
                    dismiss()
                }
            rvDevice.layoutManager = LinearLayoutManager(mContext)
            rvDevice.itemAnimator = null
            // The adapter starts with no rows and is filled only when devices emits.
            deviceAdapter = SelectDeviceAdapter(selectBean, null, terminalType, buyTerminalType) {
                click?.invoke(it)
                dismiss()
            }
            rvDevice.adapter = deviceAdapter
            // Both observers are tied to the activity's lifecycle, so they keep updating the
            // dialog while it is hidden, until the activity is destroyed.
            viewModel.supportDeviceType.observe(mContext) {
                supportVPNDeviceType = it
            }
            // Example: devices A of type "x" and B of type "y", with buyTerminalType "x" and no
            // supported-type list, give the rows [A selectable, title, B unselectable]. If devices
            // is null, nothing is observed and the list stays empty.
            viewModel.devices?.observe(mContext) { it ->
                val enableList = mutableListOf<SelectDeviceBean>()
                val unableList = mutableListOf<SelectDeviceBean>()
                it.forEach {
                    if (checkGoodsSupportDevice(it)) {
                        enableList.add(SelectDeviceBean(it, SelectDeviceBean.TYPE_ENABLE_SELECT, null))
                    } else {
                        unableList.add(SelectDeviceBean(it, SelectDeviceBean.TYPE_UNABLE_SELECT, null))
                    }
                }
                val selectDeviceBeanList = mutableListOf<SelectDeviceBean>()
                selectDeviceBeanList.addAll(enableList)
                if(unableList.isNotEmpty()){
                    selectDeviceBeanList.add(SelectDeviceBean(null, SelectDeviceBean.TYPE_TITLE,com.ixvonia.ui.common.R.string.ui_common_unable_select_device_title))
                    selectDeviceBeanList.addAll(unableList)
                }

                // deviceAdapter is assigned above, before this observer is registered, so the
                // non-null assertion holds.
                deviceAdapter!!.setData(selectDeviceBeanList,supportVPNDeviceType)
            }

        }.build()
    }

    /**
     * Example: with buyTerminalType "a,b" and supportVPNDeviceType "b", a device of type "a"
     * passes the first check but fails the second and returns false, while type "b" returns true.
     * The split does not trim, so "a, b" produces " b".
     */
    private fun checkGoodsSupportDevice(deviceBean: DeviceBean): Boolean {
        // buyTerminalType为空时不限制，否则需在其列表中；再按支持的设备类型过滤
        var isSupport = if(buyTerminalType.isNullOrEmpty()){
            true
        } else {
            buyTerminalType.split(",").contains(deviceBean.type)
        }
        if(isSupport){
            // A null or empty supportVPNDeviceType leaves the result of the buyTerminalType check
            // unchanged.
            if(!supportVPNDeviceType.isNullOrEmpty() && supportVPNDeviceType!!.length > 0){
                val deviceTypeList = supportVPNDeviceType!!.split(",")
                if(deviceTypeList!=null && deviceTypeList!!.isNotEmpty()){
                    isSupport = deviceTypeList.contains(deviceBean.type)
                }
            }
        }
        return isSupport
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun isShowing(): Boolean = dialog.isShowing

    fun show() {
        dialog.show()
    }
}
