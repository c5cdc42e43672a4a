/*
 * On a failed OAuth request, shows a long network-error toast and dismisses loading, but only
 * while a view is attached. The throwable's details are not used.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.sdk.exception.ResponseThrowable
import com.lanrotor.lansatra.R

/**
 * OAuth认证请求失败回调
 */
internal class OauthErrorHandler(private val viewModel: DeviceDetailViewModel) : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        if (viewModel.mView != null) {
            showLongToast(R.string.gy_network_error)
            viewModel.mView?.dismissLoading()
        }
    }
}
