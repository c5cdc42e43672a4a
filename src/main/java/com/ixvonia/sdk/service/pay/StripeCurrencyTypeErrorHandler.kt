/*
 * Routes each currency-type request failure to ResponseUtil.doError together with the optional
 * error callback supplied here.
 */
package com.ixvonia.sdk.service.pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class StripeCurrencyTypeErrorHandler (
    private val error: ((ResponseThrowable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ResponseUtil.doError(it, error)
    }
}
