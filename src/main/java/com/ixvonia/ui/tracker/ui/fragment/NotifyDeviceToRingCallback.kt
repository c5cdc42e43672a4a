/*
 * Reacts to a device ring command. Success is silent, and a failure shows its error text as a
 * toast unless the text is empty.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast

/**
 * 让设备响铃回调
 */
class NotifyDeviceToRingCallback : DeviceDetailViewModel.ControlCallback {
    override fun onSuccess() {

    }

    override fun onFail(error: String) {
        if (!TextUtils.isEmpty(error)) {
            showToast(error)
        }
    }

}
