/*
 * Wraps an optional ResponseThrowable handler as a function that accepts any Throwable.
 */
package com.ixvonia.sdk.service.wifi.entity

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

/**
 * 设置WiFi中继状态错误回调
 */
class SetWifiRelayStatusErrorCallback(private val error: ((error: ResponseThrowable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Null handlers are passed on, not checked here.
        ResponseUtil.doError(it, error)
    }

}
