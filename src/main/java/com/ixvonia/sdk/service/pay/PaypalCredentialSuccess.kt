/*
 * Success callback with no parsing: the response goes unchanged to ResponseUtil.doSuccess, with
 * the stored params included only when responseWithParams is true, so null counts as false.
 */
package com.ixvonia.sdk.service.pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class PaypalCredentialSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(data: Any) {
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(data, params, success, error)
        } else {
            ResponseUtil.doSuccess(data, success, error)
        }
    }
}
