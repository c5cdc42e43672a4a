/*
 * Lets an error callback resume a coroutine waiting for a HandleResult, giving it a failed result
 * that carries the throwable's message.
 */
package com.ixvonia.sdk.usim.core;

import com.ixvonia.sdk.usim.core.exception.ResponseThrowable;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class SimResultErrorHandler implements Function1 {
    public final CancellableContinuation<HandleResult> continuation;
    public final int errorCode;

    public SimResultErrorHandler(CancellableContinuation cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
        // The only constructor sets errorCode to 0, so each failure result reports 0 in boxed
        // form.
        this.errorCode = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        ResponseThrowable responseThrowable = (ResponseThrowable) obj;
        // Resumes only while active, so a cancelled or finished wait is not resumed again.
        if (this.continuation.isActive()) {
            CancellableContinuation<HandleResult> cancellableContinuation = this.continuation;
            // A null throwable is tolerated, because the message slot then becomes null while the
            // fixed code string stays the same.
            HandleResult handleResult = new HandleResult(false, "13011021", responseThrowable != null ? responseThrowable.getMsg() : null, Integer.valueOf(this.errorCode), null, null);
            Result.Companion companion = Result.Companion;
            cancellableContinuation.resumeWith(handleResult);
        }
        return Unit.INSTANCE;
    }
}
