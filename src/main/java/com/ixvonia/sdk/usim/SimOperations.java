/*
 * Suspend-style queries that produce an OperationResult, keyed by operation type plus either an
 * error code or a relation id. Also sets the status code and the code/message.
 */
package com.ixvonia.sdk.usim;

import kotlin.coroutines.Continuation;

public interface SimOperations {
    Object queryOperation(int operationType, int errorCode, Continuation<? super OperationResult> continuation);

    Object queryOperationByName(int operationType, String relationId, Continuation<? super OperationResult> continuation);

    void setStatusCode(Integer value);

    void setValue(String code, String message);
}
