/*
 * Handles a successful response through ResponseUtil.doSuccess, using the stored nullable
 * callbacks. A nullable flag controls whether the request params map is passed as well.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

import java.util.HashMap

class BssClientQueryParamInfoSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: ((data: Any) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        // Only a flag value of exactly true includes params; null and false both fall through to
        // the shorter overload.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(response, params, success, error)
        } else {
            ResponseUtil.doSuccess(response, success, error)
        }
    }
}
