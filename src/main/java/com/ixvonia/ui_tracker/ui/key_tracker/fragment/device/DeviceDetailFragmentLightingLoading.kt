package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.sdk.pet.bean.DeviceFunction
import kotlinx.coroutines.delay

internal suspend fun DeviceDetailFragment.setLightingLoading(deviceFunction: DeviceFunction, position: Int) {
    deviceFunction.showLoading = true
    // Item count is taken once, before the delay, and reused afterwards
    val size = mDeviceFunctionAdapter?.data?.size?:0
    // A null adapter gives size 0, so no item refresh is requested.
    if (position < size) mDeviceFunctionAdapter?.notifyItemChanged(position)
    // The loading indicator stays on for 10000 ms, which is 10 seconds.
    delay(10000)
    deviceFunction.showLoading = false
    if (position < size) mDeviceFunctionAdapter?.notifyItemChanged(position)
}
