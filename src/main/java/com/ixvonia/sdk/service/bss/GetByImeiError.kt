/*
 * Hands any failure, together with the caller's required error callback, to ResponseUtil.doError
 * for handling.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class GetByImeiError (private val error: ((ResponseThrowable) -> Unit)
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
