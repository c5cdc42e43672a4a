/*
 * Callback for choosing real-time tracking. It does nothing on success. On failure it toasts any
 * non-empty error and turns real-time tracking off in the search-mode helper, so that the flag
 * does not stay set after a failed request.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast

class SelectRealTimeTrackCallback(private val fragment: DeviceDetailFragment) :
    DeviceDetailViewModel.ControlCallback {
    override fun onSuccess() {}

    override fun onFail(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) {
            errorMsg?.showToast()
        }
        // 停止使用实时追踪
        fragment.presenter.searchModeHelper.setUseRealTimeTrack(false)
    }

}
