/*
 * Hands each failure, together with the error callback, to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class ModifyGroupNameErrorHandler(
    private val error: (ResponseThrowable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ResponseUtil.doError(it, error)
    }
}
