/*
 * Serves as the success callback for one request. Each response is passed to
 * ResponseUtil.doSuccess together with the captured params map and both non-null callbacks.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

import java.util.HashMap

class BssClientQueryOfferTagSuccess(private val params: HashMap<String, Any?>,
                                    private val success: (data: Any) -> Unit,
                                    private val error: (ResponseThrowable) -> Unit) : (Any) -> Unit {
    override fun invoke(response: Any) {
        ResponseUtil.doSuccess(response, params, success, error)
    }
}
