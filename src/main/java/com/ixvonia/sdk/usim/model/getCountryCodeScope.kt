/*
 * After a 10-second delay, completes the country code continuation with null, unless it was
 * already resumed or cancelled.
 */
package com.ixvonia.sdk.usim.model

import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

/**
 * Get location countryCode timeout
 * @param continuation 协程
 */
private suspend fun getCountryCodeScope(continuation: CancellableContinuation<String?>) {
    delay(10000)
    if (continuation.isActive) {
        continuation.resumeWith(Result.success(null))
    }
}
