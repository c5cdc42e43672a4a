/*
 * Forwards every throwable to ResponseUtil.doError with the optional error callback, adding no
 * handling of its own.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

class BssClientQueryParameterInfoError(private val error: ((ResponseThrowable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }

}
