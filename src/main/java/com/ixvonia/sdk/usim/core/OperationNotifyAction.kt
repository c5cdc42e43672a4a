/*
 * Decides the relationId for an operation notification from the result of an OTA SIM sales query.
 * It then hands the notify call, together with the pending coroutine continuation, to
 * CommonOperation.realOperationNotify. A null or empty list resumes the continuation with failure
 * code 13011020, and so does a matching record whose relationId is missing. A matching record with
 * a relationId forwards that value. When no record matches, the relationId already held in params
 * is forwarded instead.
 */
package com.ixvonia.sdk.usim.core

import android.util.Log
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.client.TYSimClient
import com.ixvonia.sdk.usim.core.notify.CommonOperation
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class OperationNotifyAction(
    private val client: TYSimClient,
    private val continuation: CancellableContinuation<OperationResult>,
    private val operation: CommonOperation,
    private val params: OperationData
) : (Any?) -> Unit {
    /**
     * The argument is cast to a nullable List; a non-null value that is not a List throws
     * ClassCastException, while element types are not checked here.
     */
    override fun invoke(otaSimSales: Any?) {
        (otaSimSales as List<QueryOtaSimSalesVO?>?).let { sales ->
            var relationId: String? = null
            if (sales == null || sales.isEmpty()) {
                client.config.log(
                    "TwoInOneSimClient operationNotify mRelationId otaSimSales isNullOrEmpty",
                    Log.INFO,
                    false
                )
                // The isActive guard avoids resuming a continuation that is already completed or
                // cancelled.
                if (continuation.isActive) {
                    continuation.resume(OperationResult("13011020", "relationId isNullOrEmpty", false))
                }
            } else {
                for (it in sales) {
                    client.config.log(
                        "TwoInOneSimClient operationNotify mRelationId isNullOrEmpty esimIccid=${params.esimIccid} it.iccid=${it?.iccid} relationId=${it?.relationId}",
                        Log.INFO,
                        false
                    )
                    // The first record whose esimIccid equals params.esimIccid settles the
                    // outcome. A null record matches only when params.esimIccid is itself null,
                    // and then its missing relationId leads to the 13011020 failure.
                    if (it?.esimIccid == params.esimIccid) {
                        relationId = it?.relationId
                        if (!relationId.isNullOrEmpty()) {
                            CommonOperation.realOperationNotify(
                                client,
                                params.operationType,
                                it?.relationId!!,
                                params.operationSuccess,
                                params.esimIccid,
                                params.errorCode,
                                params.simErrorCode,
                                params.activateType,
                                params.iccid,
                                params.activationCode,
                                params.eid,
                                continuation
                            )
                        } else {
                            // A matching record without a relationId is treated like an empty list
                            // rather than falling back to params.relationId.
                            if (continuation.isActive) {
                                continuation.resume(
                                    OperationResult(
                                        "13011020",
                                        "relationId isNullOrEmpty",
                                        false
                                    )
                                )
                            }
                        }
                        // Returning here keeps the fallback call below from sending a second
                        // notify for the same continuation.
                        return
                    }
                }
                // 没有匹配的esimIccid时使用已有的relationId
                CommonOperation.realOperationNotify(
                    client,
                    params.operationType,
                    params.relationId,
                    params.operationSuccess,
                    params.esimIccid,
                    params.errorCode,
                    params.simErrorCode,
                    params.activateType,
                    params.iccid,
                    params.activationCode,
                    params.eid,
                    continuation
                )
            }
        }
    }
}
