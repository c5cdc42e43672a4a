/*
 * Acts as a timeout: after waiting 10 seconds, it resumes the continuation with null unless
 * something else completed it first.
 */
package com.ixvonia.sdk.usim.model

import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

/**
 * Baidu location api timeout
 *
 * @param continuation 协程
 */

private suspend fun getBaiduCountryCodeScope(continuation: CancellableContinuation<String?>) {
    delay(10000)
    if (continuation.isActive) {
        continuation.resumeWith(Result.success(null))
    }
}
