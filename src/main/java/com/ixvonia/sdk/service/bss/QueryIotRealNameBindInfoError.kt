/*
 * Handles a failed real-name-bind-info query: it logs the result code when the failure is a
 * ServiceException, then forwards the Throwable to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryIotRealNameBindInfoError(
    private val error: (error: ResponseThrowable)-> Unit
): (Throwable) -> Unit{
    override fun invoke(throwable: Throwable) {
        // The also block only logs, so every throwable reaches doError, whether or not it is a
        // ServiceException.
        throwable.also {
            if(throwable is ServiceException){
                ULog.d("queryUserRealnameVerify is ServiceException. resultCode = ${throwable.resultCode}")
            }
        }
        ResponseUtil.doError(throwable, error)
    }
}
