/*
 * Wraps an optional error handler as a (Throwable) -> Unit and passes every Throwable it receives,
 * with that handler, to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class AlipayAgreementCredentialError(
    private val error: ((ResponseThrowable) -> Unit)?
    ) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
