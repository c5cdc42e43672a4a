/*
 * Control callback that hides the fragment's loading indicator whether the command succeeds or
 * fails, and on failure also shows the error message as a toast.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast

class ClickOffCallback(private val fragment: DeviceDetailFragment) :
    DeviceDetailViewModel.ControlCallback {
    override fun onSuccess() {
        fragment.dismissLoading()
    }

    override fun onFail(errorMsg: String) {
        fragment.dismissLoading()
        // An empty message is skipped so that no blank toast appears.
        if (!TextUtils.isEmpty(errorMsg)) {
            errorMsg?.showToast()
        }
    }
}
