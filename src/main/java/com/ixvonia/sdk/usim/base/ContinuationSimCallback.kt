/*
 * Adapts a SimCallback to a suspended coroutine: onResult turns the reported code into an
 * OperateResult2 and resumes the held continuation while it is active.
 */
package com.ixvonia.sdk.usim.base

import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.result.SimResult
import kotlinx.coroutines.CancellableContinuation
import com.ixvonia.sdk.usim.base.ESimOperations.isIccidUsable
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the outcome of a SIM operation.
 */
class ContinuationSimCallback(val continuation: CancellableContinuation<OperateResult2<SimResult>>) :
    SimCallback<SimResult> {
    override fun onResult(code: String, message: String?, data: SimResult?) {
        val result = data as SimResult?
        when {
            // Only code "13010000" is success; the isActive guard skips continuations already
            // cancelled or resumed.
            code == "13010000" -> if (continuation.isActive) {
                continuation.resume(OperateResult2.success(data = result))
            }

            else -> if (continuation.isActive) {
                // Other codes fail, carrying the code, message and isIccidUsable(code).
                continuation.resume(
                    OperateResult2.failure(
                        code,
                        message,
                        isIccidUsable(code)
                    )
                )
            }
        }
    }
}
