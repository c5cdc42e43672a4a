/*
 * Turns an error from the OTA offer list query into an empty list for the suspended caller, so
 * failure and no offers look the same; only the error message is logged.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.exception.ResponseThrowable
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

/**
 * Resume the ota offer list query with an empty list on error
 */
internal class OtaOfferListErrorHandler(private val continuation: CancellableContinuation<List<QueryOtaSimSalesVO>>) :
    (ResponseThrowable?) -> Unit {
    override fun invoke(result: ResponseThrowable?) {
        val responseThrowable = result
        ULog.i(
            "TwoInOneSimClient queryOtaSimOfferList error," +
                    "message = ${responseThrowable?.msg}"
        )
        // Skips resuming a continuation that was already completed or cancelled.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(ArrayList()))
        }
    }
}
