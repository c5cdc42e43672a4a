/*
 * Resumes a suspended caller with true only when the result is a DownLimitTimeBean whose useful
 * field equals "1". Any other result, including null, gives false.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.bean.DownLimitTimeBean

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class DownLimitCheckCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is DownLimitTimeBean) {
            continuation.resume(result.useful == "1")
        } else {
            continuation.resume(false)
        }
    }
}
