package com.ixvonia.ui.pet_track.ui.main.fragment

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.ui.pet_track.ui.main.presenter.DeviceDetailFragmentPresenter

/**
 * Result of switching to real-time tracking (property 2 = 3). Success keeps useRealTimeTrack as
 * set before the request; failure toasts the error and stops real-time tracking.
 */
class RealTimeTrackCallback(private val fragment: DeviceDetailFragment) :
    DeviceDetailFragmentPresenter.ControlCallback {
    override fun onSuccess() {}

    override fun onFail(error: String) {
        if (!TextUtils.isEmpty(error)) {
            error.showToast()
        }
        // 停止使用实时追踪
        fragment.presenter.searchModeHelper.isUseRealTimeTrack = false
    }
}
