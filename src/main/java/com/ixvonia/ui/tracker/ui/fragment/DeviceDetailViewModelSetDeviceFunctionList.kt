/*
 * Publishes the new function list through the mDeviceFunctionList value holder.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.pet.bean.DeviceFunction

/**
 * 更新设备功能项列表。
 */
internal fun DeviceDetailViewModel.setDeviceFunctionList(
    deviceFunctions: List<DeviceFunction>,
) {
    mDeviceFunctionList.value = deviceFunctions
}
