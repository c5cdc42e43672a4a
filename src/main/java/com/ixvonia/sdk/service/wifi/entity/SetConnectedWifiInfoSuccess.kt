package com.ixvonia.sdk.service.wifi.entity

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

/**
 * Success callback of WifiClient: the response goes through ResponseUtil.doSuccess.
 */
class SetConnectedWifiInfoSuccess(private val success: ((data: Any) -> Unit)?, private val error: ((error: ResponseThrowable) -> Unit)?) : (Any) -> Unit {
    override fun invoke(it: Any) {
        ResponseUtil.doSuccess(it, success, error)
    }
}
