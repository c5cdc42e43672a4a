/*
 * Resumes the waiting coroutine with the HandleResult it receives, but only while it is still
 * active, so later calls are dropped.
 */
package com.ixvonia.sdk.usim.core

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class PskCallback(
    private val continuation: CancellableContinuation<HandleResult>
) : (HandleResult) -> Unit {
    override fun invoke(psk: HandleResult) {
        if (continuation.isActive) {
            continuation.resume(psk)
        }
    }
}
