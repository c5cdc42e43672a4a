/*
 * Turns each Bluetooth on/off value from a flow into starting or stopping the view model's tracker
 * location upload.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import kotlinx.coroutines.flow.FlowCollector

internal class BluetoothStateCollector(private val viewModel: TrackerMapViewModel): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.startUploadTrackerLocation()
        } else {
            viewModel.stopUploadTrackerLocation()
        }
    }
}
