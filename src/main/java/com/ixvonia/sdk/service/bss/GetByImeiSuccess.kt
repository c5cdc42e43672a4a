/*
 * Hands each successful response, with the required success and error callbacks, straight to
 * ResponseUtil.doSuccess with no extra parameters.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class GetByImeiSuccess (private val success: ((Any) -> Unit),
                                 private val error: ((ResponseThrowable) -> Unit)
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        ResponseUtil.doSuccess(response, success, error)
    }
}
