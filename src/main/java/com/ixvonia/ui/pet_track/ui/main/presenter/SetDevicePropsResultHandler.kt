/*
 * After a successful device-property request, it logs the result. While a view is attached, it
 * reports success and stores the value sent under key "2" as the presenter's origin mode.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.log.ULog

/**
 * 功能：设置设备属性成功后，ui端更新设备状态
 */
internal class SetDevicePropsResultHandler(
    private val props: Map<String, Any?>,
    private val presenter: DeviceDetailFragmentPresenter,
    private val controlCallback: DeviceDetailFragmentPresenter.ControlCallback
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        ULog.d("setDeviceProps 请求结果： props=$props result=$result")
        if (presenter.mView != null) {
            controlCallback.onSuccess()
            // Only a String value is parsed. For example, "3" sets originMode to 3, while a
            // non-numeric string is logged and leaves originMode unchanged.
            val resultString = props["2"]
            if (resultString is String) {
                try {
                    presenter.originMode = resultString.toInt()
                } catch (e: Exception) {
                    ULog.e("setDeviceProps setOriginMode error: $e")
                }
            }
        }
    }
}
