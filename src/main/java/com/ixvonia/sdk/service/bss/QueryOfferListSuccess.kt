/*
 * Hands an offer-list response to ResponseUtil.doSuccess, which receives both callbacks,
 * optionally together with the request params.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryOfferListSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: (data: Any) -> Unit,
    private val error: (error: ResponseThrowable)-> Unit
): (Any) -> Unit{
    override fun invoke(response: Any) {
        // Only an explicit true selects the overload that also takes params, so both null and
        // false use the plain overload.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(response, params, success, error)
        } else {
            ResponseUtil.doSuccess(response, success, error)
        }
    }

}
