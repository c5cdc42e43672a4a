/*
 * Callback for a position request. When silentRequest is true, both outcomes are ignored.
 * Otherwise success hides loading and re-queries the position with false, and failure hides
 * loading and shows the request-error dialog.
 */
package com.ixvonia.ui.tracker.ui.fragment

class RequestPositionCallback(
    private val silentRequest: Boolean,
    private val fragment: DeviceDetailFragment
) : DeviceDetailViewModel.ControlCallback {
    override fun onSuccess() {
        if (!silentRequest) {
            fragment.dismissLoading()
        }
        if (!silentRequest) {
            fragment.presenter.queryDevicePosition(false)
        }
    }

    override fun onFail(errorMsg: String) {
        if (!silentRequest) {
            fragment.dismissLoading()
            fragment.showRequestLocationErrorDialog()
        }
    }
}
