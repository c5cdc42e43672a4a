/*
 * Turns a failed device-property request into a failure message for the control callback. A
 * service error uses its result code: 11011 gets a fixed string, and any other code goes through
 * the HTTPS error-code parser. Any other error is logged and, while a view is attached, reported
 * as a network error.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.TrackerHttpsUtils as HttpsUtils

/**
 * 功能：回复失败
 */
internal class SetDevicePropsErrorHandler(
    private val controlCallback: DeviceDetailFragmentPresenter.ControlCallback,
    private val presenter: DeviceDetailFragmentPresenter
) : (ResponseThrowable?) -> Unit {
    override fun invoke(res: ResponseThrowable?) {
        val isUIRspException =
            res?.cause is ServiceException
        if (isUIRspException) {
            try {
                // If converting the result code throws, the catch reports an empty message. A null
                // code also gives an empty message.
                val code = (res?.cause as ServiceException).resultCode?.toInt()
                if (code == 11011) {
                    controlCallback.onFail(
                        StringUtils.getString(R.string.gy_opr)
                    )
                } else {
                    controlCallback.onFail(
                        code?.let {
                            HttpsUtils.parseErrorCode(
                                MyApplication.instance,
                                it
                            )
                        } ?: ""
                    )
                }
            } catch (e: Exception) {
                controlCallback.onFail("")
            }
        } else {
            ULog.d("setDeviceProps 请求异常：$res")
            // Unlike the service-error path, this path reports nothing once the view is gone.
            if (presenter.mView != null) {
                controlCallback.onFail(
                    StringUtils.getString(
                        R.string.gy_network_error
                    )
                )
            }
        }
    }
}
