/*
 * A shared, stateless failure callback for device-property requests that discards the error.
 */
package com.ixvonia.ui.pet_track.ui.main.presenter

import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * 功能：设置设备属性失败时不做处理
 */
internal object SetDevicePropsIgnoredFailure : (ResponseThrowable) -> Unit {
    override fun invoke(it: ResponseThrowable) {
    }
}
