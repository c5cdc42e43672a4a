package com.ixvonia.sdk.usim.core;

import com.ixvonia.sdk.usim.core.operate.OperateResult;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class OperateResultDispatcher {
    public static void resumeWithResult(String str, OperateResult.Factory factory, String str2, String str3, CancellableContinuation cancellableContinuationImpl) {
        // str must parse as a decimal integer, or parseInt throws and this call never resumes the
        // continuation.
        cancellableContinuationImpl.resumeWith(OperateResult.Factory.failed(str2, Integer.parseInt(str), str3));
    }
}
