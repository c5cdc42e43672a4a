/*
 * Control callback for switching to real-time tracking. On success it exits find mode if that mode
 * is active, calls stopHighLocation, hides loading and shows mode 3. On failure it only toasts a
 * non-empty error.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog

class OnClickCallback(private val fragment: DeviceDetailFragment) :
    DeviceDetailViewModel.ControlCallback {
    override fun onSuccess() {
        if (fragment.presenter.searchModeHelper.isInFindMode) {
            ULog.d("切换至实时追踪 -----> 退出寻找模式")
            // Find mode is left before the mode 3 view is shown.
            fragment.exitFindMode()
        }
        fragment.stopHighLocation()
        fragment.dismissLoading()
        fragment.showByMode(3)
    }

    override fun onFail(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) {
            errorMsg?.showToast()
        }
    }

}
