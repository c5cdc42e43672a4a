/*
 * Handles a device position request result: silent requests change nothing, while visible ones
 * clear loading and then query the position or show an error dialog.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

internal class RequestPositionCallback(
    private val silentRequest: Boolean,
    private val fragment: TrackerMapFragment,
) : TrackerMapViewModel.ControlCallback {

    override fun onSuccess() {
        if (!silentRequest) {
            fragment.dismissLoading()
        }
        if (!silentRequest) {
            fragment.mViewModel.queryDevicePosition()
        }
    }

    override fun onFail(error: String) {
        // A silent failure is dropped without any feedback.
        if (!silentRequest) {
            fragment.dismissLoading()
            fragment.showRequestLocationErrorDialog()
        }
    }
}
