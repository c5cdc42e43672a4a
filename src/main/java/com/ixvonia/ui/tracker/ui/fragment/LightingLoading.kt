package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.pet.bean.DeviceFunction
import kotlinx.coroutines.delay

/**
 * Shows the lighting button's loading state for 10 s: the item at [position] is redrawn when the
 * loading starts, and the item wherever it then sits in the list when it ends. A position outside
 * the list, or an item no longer in it, redraws nothing.
 */
internal suspend fun updateLightingLoadingBlock(deviceFunction: DeviceFunction?, fragment: DeviceDetailFragment, position: Int) {
    deviceFunction ?: return
    deviceFunction.showLoading = true
    val size = fragment.mDeviceFunctionAdapter.data.size
    if (position < size) fragment.mDeviceFunctionAdapter.notifyItemChanged(position)
    delay(10000)
    deviceFunction.showLoading = false
    val index = fragment.mDeviceFunctionAdapter.data.indexOf(deviceFunction)
    if (index >= 0) fragment.mDeviceFunctionAdapter.notifyItemChanged(index)
}
