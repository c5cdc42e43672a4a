/*
 * Lets an optional ResponseThrowable handler be used wherever a (Throwable) -> Unit error callback
 * is required.
 */
package com.ixvonia.sdk.service.wifi.entity

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

class SwitchDataChannelErrorCallback(private val error: ((error: ResponseThrowable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ResponseUtil.doError(it, error)
    }
}
