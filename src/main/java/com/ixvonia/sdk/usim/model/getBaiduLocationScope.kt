/*
 * Acts as a location timeout: after 10 seconds it resumes the continuation with a null BDLocation,
 * unless it was resumed or cancelled first.
 */
package com.ixvonia.sdk.usim.model

import com.baidu.location.BDLocation
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

/**
 * Baidu location api timeout
 *
 * @param continuation 协程
 */

private suspend fun getBaiduLocationScope(continuation: CancellableContinuation<BDLocation?>) {
    delay(10000)
    if (continuation.isActive) {
        continuation.resumeWith(Result.success(null))
    }
}
