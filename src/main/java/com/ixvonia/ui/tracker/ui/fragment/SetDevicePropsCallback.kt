/*
 * Logs a successful device property write and, only while a view is attached, signals the control
 * callback and updates originMode.
 */
package com.ixvonia.ui.tracker.ui.fragment

import com.ixvonia.log.ULog

class SetDevicePropsCallback(
        private val props: Map<String, Any>,
        private val viewModel: DeviceDetailViewModel,
        private val controlCallback: DeviceDetailViewModel.ControlCallback) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        ULog.d("setDeviceProps 请求结果： props=$props result=$result")
        if (viewModel.mView != null) {
            controlCallback.onSuccess()
            (props["2"])?.let {
                // Only a string under key "2" is parsed, so "3" sets 3, and a non-numeric string
                // is logged instead.
                if (it is String) {
                    try {
                        viewModel.originMode = it.toInt()
                    } catch (e: Exception) {
                        ULog.e("setDeviceProps setOriginMode error: $e")
                    }

                }
            }
        }
    }

}
