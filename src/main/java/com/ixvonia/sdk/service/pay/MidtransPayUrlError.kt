/*
 * Error callback that passes every Throwable it gets, along with the optional error handler, on to
 * ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class MidtransPayUrlError(
    private val error: ((ResponseThrowable) -> Unit)?
    ) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
