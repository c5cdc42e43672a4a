/*
 * Adapts a one-argument callback into a coroutine resumption. When invoked with an activation
 * bean, it resumes the waiting caller with a successful result that wraps that bean.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.usim.core.result.ActivateSimResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class ActivateSimResumer(
    private val continuation: CancellableContinuation<ActivateSimResult>
) : (ActivateSimBean) -> Unit {
    override fun invoke(activateSimBean: ActivateSimBean) {
        // Skips a continuation that is already cancelled or resumed, because a second resume would
        // throw.
        if (continuation.isActive) {
            continuation.resume(
                ActivateSimResult(
                    true,
                    activateSimBean,
                    null
                )
            )
        }
    }
}
