/*
 * Passes a tracking-task error to handleGetDevicePropsError. Event 260, with the message and the
 * real-time flag, is emitted only when that calls onFail, so offline and GPS-mode errors emit
 * nothing.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import com.ixvonia.sdk.tracker.error.ULifeError

internal class TrackingPositionErrorHandler(
    private val viewModel: TrackerMapViewModel,
    private val error: ULifeError?,
    private val isRealTimeTrack: Boolean
) {
    operator fun invoke() {
        viewModel.handleGetDevicePropsError(error!!, object : TrackerMapViewModel.ControlCallback {
            override fun onSuccess() {
            }

            override fun onFail(msg: String) {
                viewModel.emitUlifeEventData(
                    ULifeEventData(260, msg, isRealTimeTrack)
                )
            }
        })
    }
}
