/*
 * Wraps the success and error handlers as a function of the response, and picks which
 * ResponseUtil.doSuccess overload receives that response.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryUsingGoodsInfoSuccess(private val responseWithParams:Boolean?, private val params: HashMap<String, Any>, private val success: ((response: Any?) -> Unit)?, private val error: ((error: ResponseThrowable) -> Unit)?) : (Any) -> Unit{
    override fun invoke(response: Any){
        // Comparing with true makes a null flag act like false, so params are passed only when the
        // flag is explicitly true.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(response, params, success, error)
        } else {
            ResponseUtil.doSuccess(response, success, error)
        }
    }
}
