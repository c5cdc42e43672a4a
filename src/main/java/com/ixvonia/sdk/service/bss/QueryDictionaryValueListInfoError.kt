/*
 * Turns an optional error callback into a (Throwable)->Unit handler, so it can be passed wherever
 * a failure function is expected.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryDictionaryValueListInfoError(private val error: ((e: ResponseThrowable) -> Unit)?) :(Throwable)->Unit{
    override fun invoke(throwable: Throwable) {
        // The failure and the nullable callback go unchanged to ResponseUtil.doError, with no null
        // check here.
        ResponseUtil.doError(throwable,error)
    }
}
