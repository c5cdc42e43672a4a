/*
 * Handles each status poll result for an OTA activation. It ends the suspended wait once the entry
 * matching relationId reports VALID, or once the wait has run out. The caller owns attemptCounter,
 * the continuation and the Job in jobRef; this callback only reads the counter and, when
 * finishing, resumes the continuation and cancels that Job. A result that settles nothing leaves
 * the continuation suspended for the next invocation.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.client.TYSimClient
import com.ixvonia.sdk.usim.core.handle.HandleActivateOta

import kotlin.coroutines.resume
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

/**
 * Runs once per poll. attemptCounter is read but never incremented here, so the caller must
 * advance it for the 12-attempt limit to take effect.
 */
internal class OtaStatusCallback(
    private val client: TYSimClient,
    private val attemptCounter: AtomicInteger,
    private val activationData: HandleData,
    private val continuation: CancellableContinuation<ActivationOtaResult>,
    private val jobRef: AtomicReference<Job?>,
    private val relationId: String?,
    private val activateOta: HandleActivateOta
) : (Any?) -> Unit {
    override fun invoke(queryStatusResponse: Any?) {
        // The response is cast to a nullable list of sales entries. A null response takes the
        // final branch, which checks only the attempt count.
        val queryOtaSimOfferList = queryStatusResponse as List<QueryOtaSimSalesVO?>?
        client.config.log(
            "TwoInOneSimClient getOtaActivationStatus queryOtaSimOfferList size = ${queryOtaSimOfferList?.size}",
            4,
            false
        )
        if (queryOtaSimOfferList != null) {
            // Only entries whose relationId equals the constructor's relationId are acted on. An
            // empty list, or one with no match, ends nothing, even on the 12th attempt.
            queryOtaSimOfferList.forEach { queryOtaSimSalesVO ->
                if (queryOtaSimSalesVO?.relationId == relationId) {
                    client.config.log(
                        "TwoInOneSimClient getOtaActivationStatus success status=${queryOtaSimSalesVO?.status}",
                        4,
                        false
                    )

                    when (queryOtaSimSalesVO?.status == "VALID") {
                        true -> {
                            client.config.log(
                                "TwoInOneSimClient getOtaActivationStatus mIccid=${activationData.iccid} VALID sim end",
                                4,
                                false
                            )

                            // isActive stops a second resume, which would throw, when several
                            // matching entries or later polls reach this point.
                            if (continuation.isActive) {
                                continuation.resume(
                                    ActivationOtaResult(
                                        errorCode = null,
                                        errorMsg = null,
                                        isSuccess = true
                                    )
                                )
                                // The Job is cancelled only after resuming, so the waiter already
                                // has its result; a null jobRef skips the cancel.
                                jobRef.get()?.cancel()
                            }
                        }
                        else -> {
                            // Stop waiting on the 12th attempt or after 120 seconds
                            when (attemptCounter.get() == 12 || (System.currentTimeMillis() - activateOta.lastOtaTimeMillis) > 120000L) {
                                // Example: with lastOtaTimeMillis at T, a poll at T+121000 ms
                                // times out because 121000 > 120000. A poll at exactly T+120000
                                // keeps waiting unless the counter reads 12.
                                true -> {
                                    client.config.log(
                                        "TwoInOneSimClient getOtaActivationStatus mIccid=${activationData.iccid} unable to get status sim end",
                                        4,
                                        false
                                    )

                                    if (continuation.isActive) {
                                        continuation.resume(
                                            ActivationOtaResult(
                                                errorCode = "13011018",
                                                errorMsg = "ota activate timeout",
                                                isSuccess = false
                                            )
                                        )
                                        jobRef.get()?.cancel()
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        } else if (attemptCounter.get() == 12) {
            // With no list at all, only the attempt count can end the wait; the 120-second check
            // runs only for a matching non-VALID entry.
            client.config.log(
                "TwoInOneSimClient getOtaActivationStatus mIccid=${activationData.iccid} unable to get status sim end",
                4,
                false
            )

            if (continuation.isActive) {
                continuation.resume(
                    ActivationOtaResult(
                        errorCode = "13011018",
                        errorMsg = "ota activate timeout",
                        isSuccess = false
                    )
                )
                jobRef.get()?.cancel()
            }
        }
    }
}
