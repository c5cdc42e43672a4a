/*
 * Wraps the success and error handlers as a function of the response, and picks which
 * ResponseUtil.doSuccess overload receives that response.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryUserServiceListSuccess(private val responseWithParams: Boolean, private val params: HashMap<String, Any>, private val success: ((response: Any?) -> Unit)?, private val error: ((error: ResponseThrowable) -> Unit)?) : (Any) -> Unit{
    override fun invoke(response: Any){
        // The flag here is a non-null Boolean, so there is no null case; true adds params to the
        // call, and false leaves them out.
        if (responseWithParams) {
            ResponseUtil.doSuccess(response, params, success, error)
        } else {
            ResponseUtil.doSuccess(response, success, error)
        }
    } 
}
