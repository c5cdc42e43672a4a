/*
 * Adapts an optional error handler into a (Throwable) -> Unit that routes each Throwable, with
 * that handler, to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class PayOnlineUrlError(
    private val error: ((ResponseThrowable) -> Unit)?
    ) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
