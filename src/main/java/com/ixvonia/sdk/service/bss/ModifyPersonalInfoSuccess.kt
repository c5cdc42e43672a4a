/*
 * Hands each successful response, with required success and error callbacks, to one of two
 * ResponseUtil.doSuccess overloads chosen by the flag.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil
import java.util.HashMap

internal class ModifyPersonalInfoSuccess(private val responseWithParams: Boolean?,
                                         private val params: HashMap<String, Any?>,
                                         private val success: ((Any) -> Unit),
                                         private val error: ((ResponseThrowable) -> Unit)
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        // Null is treated like false here, so params reach ResponseUtil only when the flag is
        // explicitly true.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(response, params, success, error)
        } else {
            ResponseUtil.doSuccess(response, success, error)
        }
    }
}
