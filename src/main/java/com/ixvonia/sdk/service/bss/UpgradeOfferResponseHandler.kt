/*
 * Hands raw response data and both callbacks to ResponseUtil.doSuccess, including request params
 * only when the flag asks.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

/**
 * Here responseWithParams is a non-null Boolean, so callers must choose true or false explicitly.
 */
class UpgradeOfferResponseHandler(
        val responseWithParams: Boolean,
        val params: HashMap<String, Any?>,
        val success: (data: Any) -> Unit,
        val error: (error: ResponseThrowable) -> Unit
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        if (responseWithParams)
            ResponseUtil.doSuccess(data, params, success, error)
        else
            ResponseUtil.doSuccess(data, success, error)
    }
}
