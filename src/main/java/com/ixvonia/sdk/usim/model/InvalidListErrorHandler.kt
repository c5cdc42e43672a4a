/*
 * Turns an error from the invalid SIM list query into a plain result for the suspended caller: the
 * error's message and subCode are logged, then the waiting continuation resumes with false instead
 * of an exception.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

/**
 * Resume the invalid sim list query with false on error
 */
internal class InvalidListErrorHandler(private val continuation: CancellableContinuation<Boolean>) :
    (ResponseThrowable?) -> Unit {
    override fun invoke(result: ResponseThrowable?) {
        val responseThrowable = result
        ULog.i(
            "TwoInOneSimClient queryInvalidListForResult error," +
                    "message = ${responseThrowable?.msg} subCode=${responseThrowable?.subCode} sim end"
        )
        // Resumes only while the continuation is still active, because resuming one that already
        // completed would throw.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(false))
        }
    }
}
