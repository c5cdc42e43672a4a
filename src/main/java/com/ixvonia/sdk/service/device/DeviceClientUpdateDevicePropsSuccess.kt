/*
 * Success handler for the device-property update, usable as an (Any) -> Unit function, that
 * forwards the response through one of two ResponseUtil.doSuccess overloads.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil
import java.util.HashMap

/**
 * 设备属性更新
 * @param responseWithParams 是否响应时携带请求入参
 * @param params 请求入参
 */
internal class DeviceClientUpdateDevicePropsSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any>,
    private val success: (Any) -> Unit,
    private val error: (ResponseThrowable) -> Unit
) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        // Only an explicit true passes params along, so a null flag takes the plain overload, just
        // as false does.
        if (responseWithParams == true)
            ResponseUtil.doSuccess(it, params, success, error)
        else
            ResponseUtil.doSuccess(it, success, error)
    }
}
