/*
 * Control callback that does nothing on success and shows any non-empty failure message as a
 * toast. It behaves the same as the tracking-position callback.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapViewModel

class ULifeErrorMsgCallback : TrackerMapViewModel.ControlCallback {
    override fun onSuccess() {

    }

    override fun onFail(message: String) {
        if (!TextUtils.isEmpty(message)) {
            message.showToast()
        }
    }

}
