package com.ixvonia.sdk.service.wifi.entity

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

/**
 * Error callback of WifiClient: the throwable goes through ResponseUtil.doError.
 */
class DeleteApnError(private val error: ((error: ResponseThrowable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ResponseUtil.doError(it, error)
    }
}
