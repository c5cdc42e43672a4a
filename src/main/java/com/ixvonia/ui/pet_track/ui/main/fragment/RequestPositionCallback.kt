package com.ixvonia.ui.pet_track.ui.main.fragment

import com.ixvonia.ui.pet_track.ui.main.presenter.DeviceDetailFragmentPresenter

/**
 * Result of the position request (property 7 = 1). A silent request touches no UI; a visible one
 * closes the loading view and then queries the position again, or shows the location error dialog.
 */
class RequestPositionCallback(
    private val silentRequest: Boolean,
    private val fragment: DeviceDetailFragment
) : DeviceDetailFragmentPresenter.ControlCallback {
    override fun onSuccess() {
        if (!silentRequest) {
            fragment.dismissLoading()
            fragment.presenter.queryDevicePosition(false)
        }
    }

    override fun onFail(error: String) {
        if (!silentRequest) {
            fragment.dismissLoading()
            fragment.showRequestLocationErrorDialog()
        }
    }
}
