/*
 * On a failed activity join, it closes loading, shows a failure toast and logs the throwable; it
 * triggers no refresh or retry.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.lanrotor.lansatra.R

/**
 * 参加活动失败回调：关闭 loading 并提示失败。
 */
internal class DeviceDetailViewModelJoinError(
    private val viewModel: DeviceDetailViewModel,
) : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        viewModel.dismissLoading()
        showToast(R.string.ui_track_receive_fail)
        ULog.d("joinInActivity error: $throwable")
    }
}
