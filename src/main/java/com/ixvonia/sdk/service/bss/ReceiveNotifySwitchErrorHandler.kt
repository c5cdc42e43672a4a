/*
 * Wraps a ResponseThrowable callback as a plain (Throwable) -> Unit, so any failure goes through
 * ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

class ReceiveNotifySwitchErrorHandler constructor(val error: (error: ResponseThrowable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(thr: Throwable) {
        ResponseUtil.doError(thr, error)
    }
}
