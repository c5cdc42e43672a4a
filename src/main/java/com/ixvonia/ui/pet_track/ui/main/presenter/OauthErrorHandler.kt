/*
 * Handles an oauth failure by showing the generic network-error toast and dismissing loading, but
 * only while the presenter still has a view attached.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.ui.common.R

// oauth 失败回调
internal class OauthErrorHandler(private val presenter: DeviceDetailFragmentPresenter) : (ResponseThrowable?) -> Unit {
    override fun invoke(t: ResponseThrowable?) {
        if (presenter.mView != null) {
            showLongToast(R.string.gy_network_error)
            presenter.mView?.dismissLoading()
        }
    }
}
