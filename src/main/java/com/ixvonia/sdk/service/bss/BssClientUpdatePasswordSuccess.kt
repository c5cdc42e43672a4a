/*
 * Acts as an (Any) -> Unit handler that forwards each response to ResponseUtil.doSuccess. Here
 * both callbacks are non-null and the params map holds non-null values.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class BssClientUpdatePasswordSuccess(private val responseWithParams: Boolean?,
                 private val params: HashMap<String, Any>,
                 private val success: (Any) -> Unit,
                 private val error: (ResponseThrowable) -> Unit) : (Any) -> Unit {
    override fun invoke(response: Any) {

            // Only an explicit true picks the overload that also receives params. A null or false
            // flag uses the overload without them, so params is then ignored.
            if (responseWithParams == true) {
                ResponseUtil.doSuccess(response, params, success, error)
            } else {
                ResponseUtil.doSuccess(response, success, error)
            }

    }
}
