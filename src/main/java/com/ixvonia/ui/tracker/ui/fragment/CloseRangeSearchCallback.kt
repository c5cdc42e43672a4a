/*
 * Control callback for the close-range search switch. On success it hides loading and starts the
 * new find mode. On failure it toasts any non-empty error and shows the close-range dialog again.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog

class CloseRangeSearchCallback(private val fragment: DeviceDetailFragment) :
    DeviceDetailViewModel.ControlCallback {
    override fun onSuccess() {
        fragment.dismissLoading()
        fragment.startFindPetByNewMode()
    }

    override fun onFail(errorMsg: String) {
        fragment.dismissLoading()
        if (!TextUtils.isEmpty(errorMsg)) {
            errorMsg?.showToast()
        }
        ULog.d("近距离切换寻人模式（指令2-2）失败时，继续显示近距离弹窗")
        // Reopening the dialog after a failed switch lets the user try again.
        fragment.showCloseRangeSearchFunctionDialog()
    }

}
