/*
 * Uses the same mapping as ErrorResumer. A possibly-null ResponseThrowable becomes a failed
 * OperationResult, and the coroutine resumes with it only while still active. The sub-code is
 * chosen over the main code, and a generic message is substituted when none is present.
 */
package com.ixvonia.sdk.usim;

import com.ixvonia.sdk.service.throwable.ResponseThrowable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes the continuation with a failed result built from the error.
 */
public final class ThrowableResumer implements Function1<Object, Unit> {
    /**
     * The coroutine resumed with the failure. Later calls are ignored once it completes.
     */
    public final CancellableContinuation<OperationResult> continuation;

    public ThrowableResumer(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Unit invoke(Object obj) {
        String string;
        // Casting null succeeds, and each use below checks for null first.
        ResponseThrowable th = (ResponseThrowable) obj;
        if (this.continuation.isActive()) {
            // A non-empty sub-code wins. Otherwise the main code is used, so a sub-code of "" with
            // a code of 500 gives "500".
            String subCode = th != null ? th.getSubCode() : null;
            if (subCode == null || subCode.length() == 0) {
                string = String.valueOf(th != null ? th.getCode() : null);
            } else {
                string = th != null ? th.getSubCode() : null;
            }
            CancellableContinuation<OperationResult> cancellableContinuation = this.continuation;
            if (string == null) {
                string = "13011020";
            }
            // The error's own message is used when present. Otherwise a generic text is used.
            String message = th != null ? th.getMessage() : null;
            if (message == null) {
                message = "Unknown error";
            }
            // false marks failure. The code and message fill the second and third fields, and the
            // last two stay null.
            OperationResult operationResult = new OperationResult(false, string, message, null, null);
            cancellableContinuation.resumeWith(operationResult);
        }
        return Unit.INSTANCE;
    }
}
