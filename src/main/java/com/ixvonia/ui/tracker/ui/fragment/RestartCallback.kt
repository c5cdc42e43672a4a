/*
 * Control callback that hides the fragment's loading indicator on both outcomes and, on failure,
 * shows the error message as a toast unless it is empty.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast

class RestartCallback(private val fragment: DeviceDetailFragment) :
    DeviceDetailViewModel.ControlCallback {
    override fun onSuccess() {
        fragment.dismissLoading()
    }

    override fun onFail(errorMsg: String) {
        fragment.dismissLoading()
        if (!TextUtils.isEmpty(errorMsg)) {
            errorMsg?.showToast()
        }
    }
}
