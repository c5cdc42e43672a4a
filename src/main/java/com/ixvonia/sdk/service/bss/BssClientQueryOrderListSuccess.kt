/*
 * Receives a successful response and passes it to ResponseUtil.doSuccess with the stored nullable
 * callbacks. The params map is included only when the flag is true.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

import java.util.HashMap

class BssClientQueryOrderListSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: ((data: Any) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        // A null flag behaves like false here, so callers must pass true explicitly to get the
        // params map included.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(response, params, success, error)
        } else {
            ResponseUtil.doSuccess(response, success, error)
        }
    }
}
