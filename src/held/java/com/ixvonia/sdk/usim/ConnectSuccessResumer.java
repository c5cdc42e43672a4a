package com.ixvonia.sdk.usim;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Resumes the continuation with a successful result.
 */
public final class ConnectSuccessResumer implements Function1 {
    public final CancellableContinuation<OperationResult> continuation;

    public ConnectSuccessResumer(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        CancellableContinuation<OperationResult> cancellableContinuation = this.continuation;
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(Result.constructor_impl(new OperationResult(true, null, null, 30)));
        }
        return Unit.INSTANCE;
    }
}
