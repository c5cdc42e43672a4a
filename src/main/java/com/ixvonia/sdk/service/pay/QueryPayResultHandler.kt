/*
 * Consumes a raw payment-query response and forwards it unchanged to ResponseUtil.doSuccess along
 * with the success and error callbacks.
 */
package com.ixvonia.sdk.service.pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

import java.util.HashMap

internal class QueryPayResultHandler (
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>?,
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Only an explicit true selects the overload that also receives params; null and false
        // both take the plain call.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(it, params, success, error)
        } else {
            ResponseUtil.doSuccess(it, success, error)
        }
    }
}
