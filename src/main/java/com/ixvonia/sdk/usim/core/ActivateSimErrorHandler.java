/*
 * Wraps a coroutine that waits for an ActivateSimResult and resumes it when an error callback
 * passes in a ResponseThrowable.
 */
package com.ixvonia.sdk.usim.core;

import com.ixvonia.sdk.usim.core.exception.ResponseThrowable;
import com.ixvonia.sdk.usim.core.result.ActivateSimResult;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ActivateSimErrorHandler implements Function1 {
    public final CancellableContinuation<ActivateSimResult> continuation;

    public ActivateSimErrorHandler(CancellableContinuation cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResponseThrowable it =  (ResponseThrowable) obj;
        // Resumes only while the continuation is active, so a wait that was cancelled or already
        // resumed is left alone instead of being resumed a second time.
        if (this.continuation.isActive()) {
            CancellableContinuation<ActivateSimResult> cancellableContinuation = this.continuation;
            // The failure result holds false, no payload and the original throwable, so the caller
            // can read the error from the result.
            ActivateSimResult activateSimResult = new ActivateSimResult(false, null, it);
            Result.Companion companion = Result.Companion;
            cancellableContinuation.resumeWith(activateSimResult);
        }
        return Unit.INSTANCE;
    }
}
