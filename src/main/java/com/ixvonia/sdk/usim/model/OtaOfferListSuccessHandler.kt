/*
 * Delivers the OTA offer list to the suspended caller after logging its size.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

/**
 * Resume the ota offer list query with the received list
 */
internal class OtaOfferListSuccessHandler(private val continuation: CancellableContinuation<List<QueryOtaSimSalesVO>>) :
    (List<QueryOtaSimSalesVO>?) -> Unit {
    override fun invoke(result: List<QueryOtaSimSalesVO>?) {
        ULog.d("TwoInOneSimClient queryOtaSimOfferList size = ${result?.size}")
        // Null and empty results both become a new empty list, so the caller never receives null;
        // a non-empty list is passed on as received.
        if (result.isNullOrEmpty()) {
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(ArrayList()))
            }
        } else {
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(result))
            }
        }
    }
}
