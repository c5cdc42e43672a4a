/*
 * Forwards a typed response to ResponseUtil.doSuccess, with T erased to Any so that the stored
 * nullable success and error callbacks fit its signature.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil
import java.util.HashMap

internal class PreCancelOrderSuccess<T>(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: ((T) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (T) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: T) {
        // Only an exact true sends params along; null or false picks the overload without them.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(response as Any, params, success as ((Any) -> Unit)?, error)
        } else {
            ResponseUtil.doSuccess(response as Any, success as ((Any) -> Unit)?, error)
        }
    }
}
