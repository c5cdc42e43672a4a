/*
 * Sends each successful response, with the required success and error callbacks, to one of two
 * ResponseUtil.doSuccess overloads.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil
import java.util.HashMap

internal class LoginSuccess (private val responseWithParams: Boolean,
                             private val params: HashMap<String, Any?>,
                             private val success: ((Any) -> Unit),
                             private val error: ((ResponseThrowable) -> Unit)
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        // The flag is a non-nullable Boolean here, so there is no null case: true adds params and
        // false omits them.
        if (responseWithParams) {
            ResponseUtil.doSuccess(response, params, success, error)
        }else {
            ResponseUtil.doSuccess(response, success, error)
        }
    }
}
