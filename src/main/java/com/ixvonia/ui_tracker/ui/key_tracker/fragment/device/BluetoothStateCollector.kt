/*
 * Starts or stops tracker location upload on the view model each time a Bluetooth flag arrives.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import kotlinx.coroutines.flow.FlowCollector

class BluetoothStateCollector(private val viewModel: DeviceDetailViewModel) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Upload starts only when the flag is true and BLE support is exactly true; a false flag,
        // or support that is false or not yet set, stops it.
        if (value && viewModel.mIsSupportBleLiveData.value == true) {
            viewModel.startUploadTrackerLocation()
        } else {
            viewModel.stopUploadTrackerLocation()
        }
    }
}
