/*
 * Wraps a nullable error callback as a Throwable handler, passing each throwable and it to
 * ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class SocialLoginError(
    private val error: ((ResponseThrowable) -> Unit)?,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
