/*
 * Shows the given tracker device info as pet info on the view model's current view.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.sdk.tracker.repository.client.device.entity.TrackerDeviceInfo

class PetInfoDisplayTask(
    private val viewModel: DeviceDetailViewModel, private val info: TrackerDeviceInfo
) {

    fun run() {
        // Does nothing when no view is attached.
        viewModel.mView?.showPetInfo(info)
    }
}
