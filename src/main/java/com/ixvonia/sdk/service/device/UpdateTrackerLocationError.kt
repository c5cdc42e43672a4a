/*
 * Turns a Throwable into the ResponseThrowable error path: each failure it receives goes straight
 * to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class UpdateTrackerLocationError(private val error: (ResponseThrowable) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ResponseUtil.doError(it, error)
    }
}
