/*
 * Turns a failed set-device-properties request into one failure message for the control callback.
 * A service-level error is mapped by its numeric result code: 11011 gets a fixed operation string,
 * other codes go through the HTTPS utility's error-code parser, and a missing code gives an empty
 * message. A null error, or one whose cause is not a ServiceException, is logged and reported as a
 * network error, but only while the view model still holds a view.
 */
package com.ixvonia.ui.tracker.ui.fragment

import android.content.Context
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.lanrotor.lansatra.R

/**
 * 设置设备属性返回error
 */
internal class SetDevicePropsErrorHandler(
    private val controlCallback: DeviceDetailViewModel.ControlCallback,
    private val model: DeviceDetailViewModel
) : (@ParameterName(name = "ResponseThrowable") ResponseThrowable?) -> Unit {

    override fun invoke(error: ResponseThrowable?) {
        if (error != null && error.cause is ServiceException) {
            var serviceException = error.cause as ServiceException
            try {
                // A non-numeric resultCode throws here and lands in the catch below, which reports
                // an empty failure message.
                when (serviceException.resultCode?.toInt()) {
                    // Code 11011 skips the generic parser and is reported with the gy_opr string.
                    11011 -> {
                        controlCallback.onFail(StringUtils.getString(R.string.gy_opr))
                    }
                    else -> {
                        // 无错误码时回调 null
                        controlCallback.onFail(
                            serviceException.resultCode?.toInt()?.let {
                                HttpsUtils.parseErrorCode(
                                    MyApplication.instance as Context,
                                    it
                                )
                            } ?: ""
                        )
                    }
                }
            } catch (e: Exception) {
                // Failures are logged and reported to the callback with an empty message.
                ULog.d("setDeviceProps catch error：$e")
                controlCallback.onFail("")
            }
        } else {
            ULog.d("setDeviceProps 请求异常：$error")
            // Without an attached view, the network failure is only logged and the callback is
            // never called.
            if (model.mView != null) {
                controlCallback.onFail(StringUtils.getString(R.string.gy_network_error))
            }
        }
    }
}
