/*
 * Wraps the caller's error callback as a throwable consumer, forwarding every throwable with that
 * callback to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

class BssClientQueryOfferTagError(private val error: (ResponseThrowable) -> Unit): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
