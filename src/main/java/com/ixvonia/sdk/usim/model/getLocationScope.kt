/*
 * Acts as a location timeout: it waits 10 seconds, then resumes the continuation with a null
 * Location if it is still active.
 */
package com.ixvonia.sdk.usim.model

import android.location.Location
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

/**
 * location api timeout
 *
 * @param continuation 协程
 */
private suspend fun getLocationScope(continuation: CancellableContinuation<Location?>) {
    delay(10000)
    if (continuation.isActive) {
        continuation.resumeWith(Result.success(null))
    }
}
