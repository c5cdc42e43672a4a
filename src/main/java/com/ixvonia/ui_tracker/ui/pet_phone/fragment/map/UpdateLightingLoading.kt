/*
 * Sets a device function's showStatus to 1 for ten seconds, then back to 0, refreshing its adapter
 * row after each change.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.ixvonia.ui_tracker.bean.TrackerDeviceFunction

import kotlinx.coroutines.delay

internal suspend fun TrackerMapFragment.updateLightingLoading(deviceFunction: TrackerDeviceFunction, position: Int) {
    deviceFunction.showStatus = 1
    val size = mDeviceFunctionAdapter?.data?.size ?: 0
    // A null adapter or data list counts as size 0, so the row is not refreshed.
    if (position < size) {
        mDeviceFunctionAdapter?.notifyItemChanged(position)
    }
    delay(10 * 1000)
    deviceFunction.showStatus = 0
    // Uses the current count, read after the delay.
    if (position < (mDeviceFunctionAdapter?.data?.size ?: 0)) {
        mDeviceFunctionAdapter?.notifyItemChanged(position)
    }
}
