/*
 * Reacts to a failed bindDevice call for DeviceDetailFragmentPresenter. A ServiceException cause
 * has its result code turned into an error toast, and the loading indicator is closed. Any other
 * failure shows a generic network-error toast instead.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.common.R

// bindDevice 失败回调
internal class BindDeviceErrorHandler(private val presenter: DeviceDetailFragmentPresenter) : (ResponseThrowable?) -> Unit {
    override fun invoke(t: ResponseThrowable?) {
        ULog.d("bindDevice onError=$t")
        if (t?.cause is ServiceException) {
            val e = t.cause as ServiceException
            try {
                val code = e.resultCode?.toInt()
                presenter.showErrorToast(code)
                presenter.mView?.dismissLoading()
                // Code 12021 also clears the presenter's connection flag before the view is marked
                // offline.
                if (code == 12021) {
                    // 设备不在线
                    presenter.isDeviceIsConnect = false
                    ULog.d("bindDevice deviceIsConnect=${presenter.isDeviceIsConnect}")
                    presenter.mView?.setIsOnline(false, true)
                }
            } catch (e2: Exception) { }
        } else if (presenter.mView != null) {
            // Skipped when the view is gone, so no toast appears after detaching.
            showLongToast(R.string.gy_network_error)
            presenter.mView?.dismissLoading()
        }
    }
}
