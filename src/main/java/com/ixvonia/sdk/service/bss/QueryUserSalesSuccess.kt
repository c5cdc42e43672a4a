/*
 * Forwards every response to ResponseUtil.doSuccess together with params, whose values may be
 * null, and both handlers. Unlike the neighbouring success handlers, it has no flag that selects
 * the overload without params.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryUserSalesSuccess(private val params: HashMap<String, Any?>, private val success: ((response: Any?) -> Unit)?, private val error: ((error: ResponseThrowable) -> Unit)?) : (Any) -> Unit{
    override fun invoke(response: Any){
        ResponseUtil.doSuccess(response, params, success, error)
    }
}
