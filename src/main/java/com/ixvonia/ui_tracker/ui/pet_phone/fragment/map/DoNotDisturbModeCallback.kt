/*
 * Reports a do-not-disturb switch request's outcome to the map fragment, updating its UI on
 * success and showing the error on failure.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.ui_tracker.R

internal class DoNotDisturbModeCallback(
    private val switchValue: String,
    private val fragment: TrackerMapFragment,
) : TrackerMapViewModel.ControlCallback {
    override fun onSuccess() {
        // Only "1" means on; any other value updates the UI as off and shows no toast.
        if (switchValue == "1") {
            showToast(R.string.tracker_open_dnd_tips, 5000L)
        }
        fragment.updateDoNotDisturbModeUi(switchValue == "1")
        fragment.dismissLoading()
    }

    override fun onFail(error: String) {
        fragment.dismissLoading()
        if (!TextUtils.isEmpty(error)) {
            showToast(error)
        }
    }
}
