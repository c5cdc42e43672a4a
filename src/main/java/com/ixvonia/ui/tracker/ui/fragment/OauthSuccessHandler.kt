/*
 * Continues setup after an OAuth request. Any result that is not an OauthResponse, including null,
 * is handled as a network error. A valid response has its token logged and then triggers
 * bindAndInitAws.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse
import com.lanrotor.lansatra.R

/**
 * OAuth认证请求成功回调
 */
internal class OauthSuccessHandler(private val viewModel: DeviceDetailViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it !is OauthResponse) {
            showLongToast(R.string.gy_network_error)
            viewModel.mView?.dismissLoading()
        } else {
            it?.apply {
                val token = granwin_token
                ULog.d("getToken ${token}")
                viewModel.bindAndInitAws()
            }
        }
    }
}
