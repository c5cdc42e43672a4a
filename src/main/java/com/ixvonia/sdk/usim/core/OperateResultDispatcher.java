package com.ixvonia.sdk.usim.core;

import com.ixvonia.sdk.usim.core.operate.OperateResult;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class OperateResultDispatcher {
    public static void resumeWithResult(String errorCode, OperateResult.Factory factory, String cmd, String errorMsg, CancellableContinuation continuation) {
        // errorCode must parse as a decimal integer, or parseInt throws and this call never resumes the
        // continuation.
        continuation.resumeWith(OperateResult.Factory.failed(cmd, Integer.parseInt(errorCode), errorMsg));
    }
}
