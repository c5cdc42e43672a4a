/*
 * Success handler for setting device properties, usable as an (Any) -> Unit function; unlike the
 * query handlers, it takes no request parameters.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

/**
 * 设置设备属性
 */
internal class DeviceClientSetDevicePropsSuccess(
    private val success: (Any) -> Unit,
    private val error: (ResponseThrowable) -> Unit
) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        // Always uses the doSuccess overload without request parameters.
        ResponseUtil.doSuccess(it, success, error)
    }
}
