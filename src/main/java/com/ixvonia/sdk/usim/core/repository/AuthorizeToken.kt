/*
 * Turns the callback-based USimSdk authorize call into a cancellable suspend function. The
 * continuation goes to AuthorizeCallback, and the call returns the String? it resumes with.
 */
package com.ixvonia.sdk.usim.core.repository

import com.ixvonia.sdk.usim.core.AuthorizeCallback
import com.ixvonia.sdk.usim.core.USimSdk

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun authorizeToken(token: String) = suspendCancellableCoroutine<String?> {
    USimSdk.getInstance().authorize(token, null, AuthorizeCallback(it))
}
