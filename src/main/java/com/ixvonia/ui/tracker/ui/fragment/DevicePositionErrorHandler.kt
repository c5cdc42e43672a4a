/*
 * Handles a failed device-position query by showing an error toast, but only when the failure
 * wraps a ServiceException whose result code is not zero. Any other failure is ignored.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException

/**
 * 设备位置请求失败回调
 */
internal class DevicePositionErrorHandler(private val viewModel: DeviceDetailViewModel) : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        if (throwable != null && throwable.cause is ServiceException) {
            val exception = (throwable.cause) as ServiceException
            try {
                // A non-numeric code throws here and is only logged. A null code gives null, which
                // passes the non-zero check and reaches showErrorToast.
                val result = exception.resultCode?.toInt()
                if (result != 0) {
                    viewModel.showErrorToast(result)
                }
            } catch (e: Exception) {
                ULog.e("queryDevicePosition catch error:${e}")
            }
        }
    }
}
