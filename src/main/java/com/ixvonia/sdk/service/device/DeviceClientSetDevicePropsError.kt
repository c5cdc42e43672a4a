/*
 * Failure handler for setting device properties, usable wherever a (Throwable) -> Unit function is
 * expected.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

/**
 * 设置设备属性
 */
internal class DeviceClientSetDevicePropsError(
    private val error: (ResponseThrowable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // ResponseUtil.doError handles the conversion and delivery to error.
        ResponseUtil.doError(it, error)
    }
}
