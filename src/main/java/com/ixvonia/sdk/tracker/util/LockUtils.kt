/*
 * Parks one coroutine at a time. pauseContinuation stores it, a later pause overwrites it,
 * resumeContinuation resumes it if active and clears it, and resetContinuation drops it without
 * resuming.
 */
package com.ixvonia.sdk.tracker.util

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

var continuation: CancellableContinuation<Unit>? = null
    private set

suspend fun pauseContinuation(){
    suspendCancellableCoroutine<Unit> {
        continuation = it
    }
}

fun resetContinuation(){
    continuation = null
}

fun resumeContinuation(){
    continuation?.apply {
        if (isActive)
            resume(Unit)
    }
    continuation = null
}
