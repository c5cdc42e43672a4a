/*
 * Adapts an error callback to a coroutine: any ResponseThrowable is logged and resumes the
 * suspended caller with false.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.activity

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import kotlinx.coroutines.CancellableContinuation

private class QueryFunctionInfoErrorCallback constructor(
    private val continuation: CancellableContinuation<Boolean>) : (ResponseThrowable) -> Unit {
    override fun invoke(error: ResponseThrowable) {
        ULog.d("queryFunctionInfo error: $error")
        // An error counts as no support rather than an exception.
        continuation.resumeWith(Result.success(false))
    }
}
