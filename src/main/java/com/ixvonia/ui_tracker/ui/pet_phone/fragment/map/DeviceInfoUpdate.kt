/*
 * Invoking it stores the given DeviceBean as the view model's current device info.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.ixvonia.sdk.db.data.device.DeviceBean

internal class DeviceInfoUpdate(
    private val viewModel: TrackerMapViewModel,
    private val deviceInfo: DeviceBean
) {
    operator fun invoke() {
        viewModel.mDeviceInfo = deviceInfo
    }
}
