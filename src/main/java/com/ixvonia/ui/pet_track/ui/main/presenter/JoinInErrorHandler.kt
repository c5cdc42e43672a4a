/*
 * Handles a failed joinInActivity call by hiding the presenter's loading state, toasting a
 * receive-failure message and logging the error, without checking for an attached view.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.ui.common.R

// joinInActivity 失败回调
internal class JoinInErrorHandler(private val presenter: DeviceDetailFragmentPresenter) : (ResponseThrowable?) -> Unit {
    override fun invoke(t: ResponseThrowable?) {
        presenter.dismissLoading()
        showToast(R.string.ui_track_receive_fail)
        ULog.d("joinInActivity error: $t")
    }
}
