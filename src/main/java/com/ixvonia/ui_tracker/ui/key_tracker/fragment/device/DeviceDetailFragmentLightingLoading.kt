package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.sdk.pet.bean.DeviceFunction
import kotlinx.coroutines.delay

internal suspend fun DeviceDetailFragment.setLightingLoading(deviceFunction: DeviceFunction, position: Int) {
    deviceFunction.showLoading = true
    // Item count is taken before the delay; the item's position is looked up again afterwards
    val size = mDeviceFunctionAdapter?.data?.size?:0
    // A null adapter gives size 0, so no item refresh is requested.
    if (position < size) mDeviceFunctionAdapter?.notifyItemChanged(position)
    // The loading indicator stays on for 10000 ms, which is 10 seconds.
    delay(10000)
    deviceFunction.showLoading = false
    val index = mDeviceFunctionAdapter?.data?.indexOf(deviceFunction) ?: -1
    if (index >= 0) mDeviceFunctionAdapter?.notifyItemChanged(index)
}
