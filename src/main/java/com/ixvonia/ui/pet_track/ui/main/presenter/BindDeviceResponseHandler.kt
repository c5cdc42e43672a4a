/*
 * Handles a successful bindDevice call. A BindDeviceResponse sets a new stream number and
 * connection state on the presenter and updates the view's online status. It then starts the pet
 * info and device property queries.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.device.entity.BindDeviceResponse
import java.util.Random

// bindDevice 成功回调
internal class BindDeviceResponseHandler(private val presenter: DeviceDetailFragmentPresenter) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        if (presenter.mView == null) return
        if (t is BindDeviceResponse) {
            // A new stream number in 0 to 999 is drawn on every bind and fits a Short.
            presenter.mStreamNo = Random().nextInt(1000).toShort()
            presenter.isDeviceIsConnect = t.connect
            ULog.d("bindDevice deviceIsConnect=${presenter.isDeviceIsConnect} mStreamNo:${presenter.mStreamNo}")
            presenter.mView?.setIsOnline(presenter.isDeviceIsConnect, true)
            presenter.queryPetInfo()
            presenter.queryDeviceProps(true)
        } else if (presenter.mView != null) {
            presenter.mView?.dismissLoading()
        }
    }
}
