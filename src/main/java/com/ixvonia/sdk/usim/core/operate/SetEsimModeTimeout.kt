/*
 * Times out a pending Boolean continuation by resuming it with false after sixty seconds.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlin.coroutines.resume

class SetEsimModeTimeout(private val continuation: CancellableContinuation<Boolean>) {
    suspend fun execute() {
        delay(60 * 1000L)
        // Skips a continuation already resumed or cancelled elsewhere.
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
