/*
 * Success callback that forwards the response as-is to ResponseUtil.doSuccess, choosing the params
 * overload only when responseWithParams is true.
 */
package com.ixvonia.sdk.service.pay

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class PayPalCurrencyTypeSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(data: Any) {

            // A null responseWithParams behaves like false.
            if (responseWithParams == true) {
                ResponseUtil.doSuccess(data, params, success, error)
            } else {
                ResponseUtil.doSuccess(data, success, error)
            }

    }
}
