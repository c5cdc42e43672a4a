/*
 * Passes every successful response, with the success and error callbacks, to
 * ResponseUtil.doSuccess; this handler has no params flag, so only the plain overload is used.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class GetTokenSuccessHandler(
    private val success: (Any) -> Unit,
    private val error: (ResponseThrowable) -> Unit
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        ResponseUtil.doSuccess(it, success, error)
    }
}
