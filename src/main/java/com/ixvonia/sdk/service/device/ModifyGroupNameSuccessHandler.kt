/*
 * Forwards a successful rename response to ResponseUtil.doSuccess with both callbacks, choosing
 * which overload to call from responseWithParams.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class ModifyGroupNameSuccessHandler(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any>,
    private val success: (Any) -> Unit,
    private val error: (ResponseThrowable) -> Unit
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Only an explicit true passes params along; false or null takes the overload without
        // them.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(it, params, success, error)
        } else {
            ResponseUtil.doSuccess(it, success, error)
        }
    }
}
