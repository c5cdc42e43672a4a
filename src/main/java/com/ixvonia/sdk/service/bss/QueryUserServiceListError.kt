/*
 * Wraps a nullable error handler as a function that hands each throwable, along with that handler,
 * to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryUserServiceListError(private val error: ((error: ResponseThrowable) -> Unit)?) : (Throwable) -> Unit{
    override fun invoke(throwable: Throwable){
        ResponseUtil.doError(throwable, error)
    }
}
