/*
 * Success callback that passes the response unchanged to ResponseUtil.doSuccess, adding the stored
 * params only when responseWithParams is true.
 */
package com.ixvonia.sdk.service.pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class AlipayCredentialSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(response: Any) {
        // A null flag counts as false here, so the params are dropped.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(response, params, success, error)
        } else {
            ResponseUtil.doSuccess(response, success, error)
        }
    }
}
