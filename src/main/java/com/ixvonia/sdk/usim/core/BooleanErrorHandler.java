/*
 * Lets an error callback resume a coroutine that is waiting for a Boolean.
 */
package com.ixvonia.sdk.usim.core;

import com.ixvonia.sdk.usim.core.exception.ResponseThrowable;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class BooleanErrorHandler implements Function1 {
    public final CancellableContinuation<Boolean> continuation;

    public BooleanErrorHandler(CancellableContinuation cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override 
    public final Object invoke(Object obj) {
        ResponseThrowable it = (ResponseThrowable) obj;
        CancellableContinuation<Boolean> cancellableContinuation = this.continuation;
        Result.Companion companion = Result.Companion;
        // The throwable's contents are never read, so any error, even a null argument, resumes the
        // waiting coroutine with false.
        cancellableContinuation.resumeWith(false);
        return Unit.INSTANCE;
    }
}
