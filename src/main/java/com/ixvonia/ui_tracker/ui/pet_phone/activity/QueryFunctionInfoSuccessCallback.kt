/*
 * Adapts a success callback to a coroutine, resuming the suspended caller with a Boolean derived
 * from the response.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.device.entity.FunctionInfo
import kotlinx.coroutines.CancellableContinuation

private class QueryFunctionInfoSuccessCallback constructor(
    private val continuation: CancellableContinuation<Boolean>) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        ULog.d("queryFunctionInfo success: $response")
        // True only for a FunctionInfo whose showESIM equals "1"; null or any other type gives
        // false.
        continuation.resumeWith(
            Result.success(
                response is FunctionInfo && "1" ==
                        response.showESIM
            )
        )
    }
}
