/*
 * Mode-switch callback: on success it shows mode 2 and then hides loading, and on failure it hides
 * loading and toasts the error if it is not empty.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.app_core.toast.showToast

/**
 * 切换模式回调
 */
class SwitchModeCallback(private val fragment: DeviceDetailFragment) :
    DeviceDetailViewModel.ControlCallback {
    override fun onSuccess() {
        fragment.showByMode(2)
        fragment.dismissLoading()
    }

    override fun onFail(errorMsg: String) {
        fragment.dismissLoading()
        errorMsg?.takeIf { it.isNotEmpty() }?.showToast()
    }

}
