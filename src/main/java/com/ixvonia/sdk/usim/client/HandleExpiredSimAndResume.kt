package com.ixvonia.sdk.usim.client

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.SimState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] with the activation result for [iccid], passing the expired offers in [list] when there are any.
 */
private suspend fun GMSimClient.handleExpiredSimAndResume(list: List<QueryOtaSimSalesVO>?, iccid: String, continuation: CancellableContinuation<SimState>, otaSimBean: OtaSimBean) {
    // An empty list is handled like null, so the activation query gets null rather than an empty
    // list.
    if (!list.isNullOrEmpty()) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient handleExpiredSim expired deleteProfile iccid=$iccid invalidOtaSimOfferListSize=${list.size}")
        // The check comes before the activation call, so activation is skipped if the continuation
        // was already cancelled or resumed; a second resume would throw.
        if (continuation.isActive) {
            continuation.resume(queryOtaSimOfferListAndActivate(iccid, otaSimBean, list))
        }
    } else {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient handleExpiredSim not has expired iccid=$iccid")
        if (continuation.isActive) {
            continuation.resume(queryOtaSimOfferListAndActivate(iccid, otaSimBean, null))
        }
    }
}

/** The form ExpiredSimHandler calls: the expired offers of the list are handed to handleExpiredSimAndResume. */
internal suspend fun handleExpiredSimWork(
    list: List<*>?, iccid: String, continuation: CancellableContinuation<SimState>, client: GMSimClient, otaSimBean: OtaSimBean
) = client.handleExpiredSimAndResume(list?.filterIsInstance<QueryOtaSimSalesVO>(), iccid, continuation, otaSimBean)
