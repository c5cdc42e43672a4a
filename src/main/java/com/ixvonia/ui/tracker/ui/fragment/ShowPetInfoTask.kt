/*
 * Holds one device info and shows it on the view when invoked. If no view is attached, nothing
 * happens.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo

/**
 * 呈现设备信息
 */
internal class ShowPetInfoTask(private val viewModel: DeviceDetailViewModel, private val info: TrackerDeviceInfo) {
    fun invoke() {
        viewModel.mView?.showPetInfo(info)
    }
}
