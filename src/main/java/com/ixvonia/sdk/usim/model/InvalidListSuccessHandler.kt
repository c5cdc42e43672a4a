/*
 * Completes the invalid list query's continuation with true once any result arrives; the list is
 * only logged by size, so a null or empty list still counts as success.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.log.ULog
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

/**
 * Resume the invalid sim list query with true on success
 */
internal class InvalidListSuccessHandler(private val continuation: CancellableContinuation<Boolean>) :
    (List<*>?) -> Unit {
    override fun invoke(result: List<*>?) {
        ULog.d("TwoInOneSimClient queryInvalidListForResult size = ${result?.size}")
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(true))
        }
    }
}
