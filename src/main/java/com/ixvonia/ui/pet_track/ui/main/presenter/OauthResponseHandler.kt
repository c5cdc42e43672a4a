/*
 * Handles an oauth response: anything other than an OauthResponse is treated as a network error;
 * otherwise the presenter continues with bindAndInitAws.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.OauthResponse
import com.ixvonia.ui.common.R

// oauth 成功回调
internal class OauthResponseHandler(private val presenter: DeviceDetailFragmentPresenter) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        if (t !is OauthResponse) {
            showLongToast(R.string.gy_network_error)
            presenter.mView?.dismissLoading()
            return
        }
        val token = t.granwin_token
        // Logs only whether a token arrived, never the token itself.
        ULog.d("getToken received=${!token.isNullOrEmpty()}")
        presenter.bindAndInitAws()
    }
}
