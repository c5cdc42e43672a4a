/*
 * Control callback that ignores success and shows the failure message as a toast, skipping empty
 * text. The tracking-position error handler uses it.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapViewModel

class TrackingPositionErrorCallback : TrackerMapViewModel.ControlCallback {
    override fun onSuccess() {

    }

    override fun onFail(message: String) {
        if (!TextUtils.isEmpty(message)) {
            message.showToast()
        }
    }

}
