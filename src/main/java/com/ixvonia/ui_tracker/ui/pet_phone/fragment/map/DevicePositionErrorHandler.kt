/*
 * Passes a find-task error to handleGetDevicePropsError. Event 516, with the message and switch
 * mode, is emitted only when that calls onFail, so offline and GPS-mode errors emit nothing.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.ixvonia.sdk.tracker.error.ULifeError

internal class DevicePositionErrorHandler(
    private val viewModel: TrackerMapViewModel,
    private val error: ULifeError?,
    private val switchMode: Int?
) {
    operator fun invoke() {
        viewModel.handleGetDevicePropsError(error!!, object : TrackerMapViewModel.ControlCallback {
            override fun onSuccess() {
            }

            override fun onFail(msg: String) {
                viewModel.emitUlifeEventData(
                    ULifeEventData(516, msg, switchMode)
                )
            }
        })
    }
}
