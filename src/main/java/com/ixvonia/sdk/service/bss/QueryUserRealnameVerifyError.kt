/*
 * Logs the result code when a ServiceException arrives, then forwards every throwable, along with
 * the nullable error handler, to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryUserRealnameVerifyError(private val error: ((error: ResponseThrowable) -> Unit)?) : (Throwable) -> Unit{
    override fun invoke(throwable: Throwable){
        // The smart cast after this check makes resultCode readable; other throwables skip the log
        // but still reach doError.
        if (throwable is ServiceException) {
            ULog.d("queryUserRealnameVerify is ServiceException. resultCode = ${throwable.resultCode}")
        }
        ResponseUtil.doError(throwable, error)
    }
}
