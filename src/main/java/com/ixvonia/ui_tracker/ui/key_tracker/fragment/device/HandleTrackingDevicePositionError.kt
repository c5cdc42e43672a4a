/*
 * Dismisses the view model's loading and sends a non-null tracking error through
 * handleGetDevicePropsError with a toast callback.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import com.ixvonia.sdk.tracker.error.ULifeError

private fun handleTrackingDevicePositionError(model: DeviceDetailViewModel, e: ULifeError?) {
    model.dismissLoading()
    model.handleGetDevicePropsError(e!!, TrackingPositionErrorCallback())
}
