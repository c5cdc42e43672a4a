/*
 * Error callback for the OTA activation status query that logs every failure. It ends the wait
 * only once retryCount reads exactly 12, or more than 120000 ms have passed since
 * activator.lastOtaTimeMillis. On that final failure it resumes the continuation with an
 * unsuccessful ActivationOtaResult and cancels the job held in timeoutJob. Earlier failures return
 * without resuming, so the continuation stays pending.
 */
package com.ixvonia.sdk.usim.core

import android.util.Log
import com.ixvonia.sdk.usim.core.client.TYSimClient
import com.ixvonia.sdk.usim.core.exception.ResponseThrowable
import com.ixvonia.sdk.usim.core.exception.ServiceException
import com.ixvonia.sdk.usim.core.handle.HandleActivateOta
import kotlin.coroutines.resume
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

internal class OtaStatusErrorHandler(
    private val client: TYSimClient,
    private val retryCount: AtomicInteger,
    private val activator: HandleActivateOta,
    private val simInfo: HandleData,
    private val continuation: CancellableContinuation<ActivationOtaResult>,
    private val timeoutJob: AtomicReference<Job?>
) : (ResponseThrowable?) -> Unit {
    override fun invoke(throwable: ResponseThrowable?) {
        client.config.log(
            "TwoInOneSimClient getOtaActivationStatus error code=:${throwable?.code} msg=:${throwable?.msg} subCode=:${throwable?.subCode}",
            Log.INFO,
            false
        )
        // retryCount is only read here, never changed. Once the count passes 12 without ever
        // equalling it, only the time test can end the wait.
        if (retryCount.get() == 12 || (System.currentTimeMillis() - activator.lastOtaTimeMillis) > 120000) {
            client.config.log(
                "TwoInOneSimClient getOtaActivationStatus mIccid=${simInfo.iccid} unable to get status sim end",
                Log.INFO,
                false
            )
            if (throwable != null) {
                // A subCode of 20000007 resumes nothing even at the limit, and the timeout job is
                // left running.
                if (throwable.subCode != "20000007") {
                    // For code 1006 the message comes from the cause, cast to ServiceException; a
                    // null cause or another type fails the cast.
                    if (throwable.code != null && 1006 == throwable.code) {
                        val serviceException = throwable?.cause as ServiceException
                        // The subCode wins when non-empty; for example, code 1006 with an empty
                        // subCode gives errorCode "1006".
                        val errorCode =
                            if (throwable?.subCode.isNullOrEmpty()) "${throwable.code}" else throwable?.subCode
                        if (continuation.isActive) {
                            continuation.resume(
                                ActivationOtaResult(
                                    errorCode!!,
                                    serviceException.message,false
                                )
                            )
                            // The timeout job is cancelled only when this handler itself delivered
                            // the result.
                            timeoutJob.get()?.cancel()
                        }
                        return
                    }
                    val errorCode =
                        if (throwable?.subCode.isNullOrEmpty()) "${throwable.code}" else throwable?.subCode
                    if (continuation.isActive) {
                        continuation.resume(
                            ActivationOtaResult(
                                errorCode!!,
                                throwable.msg,false
                            )
                        )
                        timeoutJob.get()?.cancel()
                    }
                }
            } else if (continuation.isActive) {
                // A null throwable at the limit is reported as code 13011018 with the message "ota
                // activate timeout".
                continuation.resume(ActivationOtaResult("13011018", "ota activate timeout", false))
                timeoutJob.get()?.cancel()
            }
        }
    }
}
