/*
 * Handles a tracker-location response by choosing between two ResponseUtil.doSuccess overloads,
 * one of which also receives the request params map.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

import java.util.HashMap

internal class UpdateTrackerLocationSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any>,
    private val success: (Any) -> Unit,
    private val error: (ResponseThrowable) -> Unit
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Hand the request params back together with the response only when asked to
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(it, params, success, error)
        } else {
            ResponseUtil.doSuccess(it, success, error)
        }
    }
}
