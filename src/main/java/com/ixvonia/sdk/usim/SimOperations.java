package com.ixvonia.sdk.usim;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style queries: each result arrives through the Continuation argument.
 */
public interface SimOperations {
    Object queryOperation(int i, int i2, Continuation<? super OperationResult> continuation);

    Object queryOperationByName(int i, String str, Continuation<? super OperationResult> continuation);

    void setStatusCode(Integer num);

    void setValue(String str, String str2);
}
