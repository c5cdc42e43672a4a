/*
 * Hands a keyword-list response to ResponseUtil.doSuccess with the success and error callbacks.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryKeywordListSuccess(
    private val success: (data: Any) -> Unit,
    private val error: (error: ResponseThrowable)-> Unit
): (Any) -> Unit{
    /**
     * There is no params option here, so every response goes through the two-callback doSuccess
     * overload.
     */
    override fun invoke(response: Any) {
        ResponseUtil.doSuccess(response, success, error)
    }

}
