/*
 * Runs a HandleData request as a suspending call that yields a HandleResult.
 */
package com.ixvonia.sdk.usim.core;

import kotlin.coroutines.Continuation;

public interface RequestExecutor {
    Object execute(HandleData handleData, Continuation<? super HandleResult> continuation);
}
