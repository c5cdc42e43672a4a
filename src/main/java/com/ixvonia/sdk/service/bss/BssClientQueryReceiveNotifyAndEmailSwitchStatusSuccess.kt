/*
 * Handles a successful response by passing it and the two non-null callbacks to
 * ResponseUtil.doSuccess. The request params map is included only when the flag allows it.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

import java.util.HashMap

class BssClientQueryReceiveNotifyAndEmailSwitchStatusSuccess(private val responseWithParams: Boolean?,
                                                             private val params: HashMap<String, Any?>,
                                                             private val success: (data: Any) -> Unit,
                                                             private val error: (ResponseThrowable) -> Unit) : (Any) -> Unit {
    override fun invoke(response: Any) {
        // Comparing the nullable flag with true means null is treated as false. Leaving the flag
        // unset therefore calls the overload without params, and the params map is never handed
        // on.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(response, params, success, error)
        } else {
            ResponseUtil.doSuccess(response, success, error)
        }
    }
}
