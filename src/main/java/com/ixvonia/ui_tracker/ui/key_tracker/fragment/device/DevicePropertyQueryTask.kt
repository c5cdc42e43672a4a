/*
 * Runs one device property query on the view model, passing false.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

class DevicePropertyQueryTask(private val viewModel: DeviceDetailViewModel) {

    fun run() {
        viewModel.queryDeviceProperty(false)
    }
}
