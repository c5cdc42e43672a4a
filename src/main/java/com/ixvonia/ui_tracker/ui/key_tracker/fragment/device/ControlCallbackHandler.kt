/*
 * Reports a view-model control command's result to the fragment: both outcomes dismiss loading,
 * and a failure also toasts its error.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast

internal class ControlCallbackHandler(private val fragment: DeviceDetailFragment) :
    DeviceDetailViewModel.ControlCallback {
    override fun onSuccess() {
        fragment.dismissLoading()
    }

    override fun onFail(error: String) {
        fragment.dismissLoading()
        // An empty error message only dismisses loading, with no toast.
        if (!TextUtils.isEmpty(error)) {
            error?.showToast()
        }
    }
}
