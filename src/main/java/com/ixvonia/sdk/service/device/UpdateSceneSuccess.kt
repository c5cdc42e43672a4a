/*
 * Combines success and error callbacks into one (Any) -> Unit handler that passes each response to
 * ResponseUtil.doSuccess with both.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class UpdateSceneSuccess(
    private val success: (Any) -> Unit,
    private val error: (ResponseThrowable) -> Unit
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        ResponseUtil.doSuccess(it, success, error)
    }
}
