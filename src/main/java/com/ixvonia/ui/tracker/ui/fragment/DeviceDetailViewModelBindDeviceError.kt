/*
 * Handles a failed device bind. A service error with a numeric result code goes to the view
 * model's error toast and closes loading, and code 12021 also marks the device offline. Any other
 * failure shows a generic network error toast.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.lanrotor.lansatra.R

/**
 * 绑定设备失败回调：
 * - 解析业务错误码
 * - toast 提示
 * - 错误码 12021 表示断连，更新在线状态
 */
internal class DeviceDetailViewModelBindDeviceError(
    private val viewModel: DeviceDetailViewModel,
) : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        ULog.d("bindDevice onError=$throwable")

        if (throwable != null && throwable.cause is ServiceException) {
            val e = throwable.cause as ServiceException
            try {
                val resultCodeStr = e.resultCode
                // A non-numeric code makes toInt throw, so the catch only logs it, and neither the
                // toast nor dismissLoading runs.
                val resultCode = resultCodeStr?.toInt()
                viewModel.showErrorToast(resultCode)
                viewModel.mView?.dismissLoading()

                if (resultCode != null && resultCode == 12021) {
                    // 断连
                    viewModel.isDeviceIsConnect = false
                    ULog.d("bindDevice deviceIsConnect=${viewModel.isDeviceIsConnect}")
                    viewModel.mView?.setIsOnline(viewModel.isDeviceIsConnect, true)
                }
            } catch (exception: Exception) {
                ULog.e("bindDevice catch error:$exception")
            }
        } else if (viewModel.mView != null) {
            showLongToast(R.string.gy_network_error)
            viewModel.mView?.dismissLoading()
        }
    }
}
