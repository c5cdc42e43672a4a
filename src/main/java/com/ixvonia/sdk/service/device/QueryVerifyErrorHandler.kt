/*
 * Passes any Throwable as a (Throwable)->Unit function to ResponseUtil.doError, together with the
 * caller's callback for ResponseThrowable values.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryVerifyErrorHandler(private val error:((value:ResponseThrowable)->Unit)) :
    (Throwable)->Unit {

    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable,error)
    }
}
