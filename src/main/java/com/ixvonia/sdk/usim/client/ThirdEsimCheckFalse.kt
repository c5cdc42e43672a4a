/*
 * Starts both model queries for localIccid concurrently in the given scope, waits for them, then
 * returns hasEnabledProfile with the flag false.
 */
package com.ixvonia.sdk.usim.client

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 同时查询 isOtaSimSales 与激活状态，
 * 两者都完成后，再根据 profile 列表、ICCID 和 eid 判断（标记为 false）
 */
private suspend fun GMSimClient.checkThirdEsimFalse(scope: CoroutineScope): Boolean {
    val job1 = scope.async { model.queryOtaSimSales(localIccid) }
    val job2 = scope.async { model.queryActivationStatus(localIccid) }
    // If either query fails, awaitAll rethrows before the profile check runs.
    awaitAll(job1, job2)

    return model.hasEnabledProfile(profileInfoList, localIccid, eidValue, false)
}
