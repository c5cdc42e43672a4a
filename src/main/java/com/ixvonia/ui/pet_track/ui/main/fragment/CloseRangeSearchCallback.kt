package com.ixvonia.ui.pet_track.ui.main.fragment

import android.text.TextUtils
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.ui.pet_track.ui.main.presenter.DeviceDetailFragmentPresenter

/**
 * Result of the close-range search request (property 2 = 2): on success find mode starts, on
 * failure the error is toasted and the close-range dialog is shown again.
 */
class CloseRangeSearchCallback(private val fragment: DeviceDetailFragment) :
    DeviceDetailFragmentPresenter.ControlCallback {
    override fun onSuccess() {
        fragment.dismissLoading()
        fragment.startFindPetByNewMode()
    }

    override fun onFail(error: String) {
        fragment.dismissLoading()
        if (!TextUtils.isEmpty(error)) {
            error.showToast()
        }
        ULog.d("近距离切换寻人模式（指令2-2）失败时，继续显示近距离弹窗")
        fragment.showCloseRangeSearchFunctionDialog()
    }
}
