/*
 * Error callback that hands every Throwable it receives, together with the optional error handler,
 * to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class PayPalCurrencyTypeError(
    private val error: ((ResponseThrowable) -> Unit)?
    ) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
