/*
 * One row of the device picker: either a device marked selectable or unselectable, or a section
 * title holding a string resource id with no device.
 */
package com.ixvonia.ui.common.pay.device

import com.ixvonia.sdk.db.data.device.DeviceBean

/***
 * title 标题，用于区分可选设备和不可选设备
 */
data class SelectDeviceBean(
    val deviceBean: DeviceBean?,
    val itemType: Int,
    val title: Int?
) {
    companion object {
        //可选设备
        const val TYPE_ENABLE_SELECT = 0
        //不可选设备
        const val TYPE_UNABLE_SELECT = 1
        //设备标题
        const val TYPE_TITLE = 2
    }
}
