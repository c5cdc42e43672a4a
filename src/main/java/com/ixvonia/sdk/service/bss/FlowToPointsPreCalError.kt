/*
 * Adapts a nullable ResponseThrowable callback into a Throwable handler that forwards each failure
 * to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class FlowToPointsPreCalError(private val error: ((ResponseThrowable) -> Unit)?) :
    ((Throwable) -> Unit) {
    /**
     * The callback may be null and is passed through without checking here.
     */
    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
