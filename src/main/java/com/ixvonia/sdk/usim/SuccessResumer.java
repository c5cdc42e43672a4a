/*
 * Resumes a coroutine waiting for an OperationResult with a success value and ignores the
 * callback's argument. A continuation that is already finished is left untouched.
 */
package com.ixvonia.sdk.usim;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes the continuation with a successful result.
 */
public final class SuccessResumer implements Function1<Object, Unit> {
    /**
     * The coroutine this callback resumes, at most once through this class.
     */
    public final CancellableContinuation<OperationResult> continuation;

    public SuccessResumer(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Unit invoke(Object it) {
        CancellableContinuation<OperationResult> cancellableContinuation = this.continuation;
        // Once resumed or cancelled, the continuation reports inactive, so further calls change
        // nothing.
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(new OperationResult(true, null, null, null, null));
        }
        return Unit.INSTANCE;
    }
}
