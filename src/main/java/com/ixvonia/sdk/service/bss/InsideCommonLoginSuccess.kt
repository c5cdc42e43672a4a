/*
 * Forwards each successful response, with its required success and error callbacks, straight to
 * ResponseUtil.doSuccess, adding no parameters of its own.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class InsideCommonLoginSuccess(private val success: ((Any) -> Unit),
                                        private val error: ((ResponseThrowable) -> Unit)
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        ResponseUtil.doSuccess(response, success, error)
    }
}
