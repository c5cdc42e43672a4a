/*
 * Forwards each successful response to ResponseUtil.doSuccess, always including the captured
 * params together with the success and error callbacks.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil
import java.util.HashMap

/**
 * Unlike handlers with a responseWithParams flag, it has no branch that drops params.
 */
internal class DeleteOrderSuccess(
    private val params: HashMap<String, Any>,
    private val success: ((Any) -> Unit),
    private val error: ((ResponseThrowable) -> Unit)
) : ((Any) -> Unit) {
    override fun invoke(response: Any) {
        ResponseUtil.doSuccess(response, params, success, error)
    }
}
