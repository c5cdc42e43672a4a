/*
 * Turns a nullable error callback into a Throwable handler; each throwable is passed unchanged to
 * ResponseUtil.doError with it.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class UnbindAgreementError(
    private val error: ((ResponseThrowable) -> Unit)?,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
