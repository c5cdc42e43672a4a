/*
 * Serves as a Throwable handler: each failure it receives goes, with the optional error callback,
 * to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryAccountChangeLogListError(
    private val error: ((ResponseThrowable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
