/*
 * Collects the SIM cards stored in the local database whose stkSimType is 3 and that are not
 * expired, copies each into an OtaSimBean, and hands the list to a waiting coroutine through the
 * given continuation.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

suspend fun collectThreeInOneSimCards(continuation: CancellableContinuation<List<OtaSimBean>>) {
    val list = mutableListOf<OtaSimBean>()
    // A null result from queryAll leaves the list empty, so an empty list is delivered; expired
    // must be exactly false, so a card with null expired is skipped.
    DataBaseDaoManager.getInstance().simCardDao.queryAll()?.forEach { simCard ->
        if (simCard.stkSimType == 3 && simCard.expired == false) {
            list.add(
                OtaSimBean(
                    simCard.iccid,
                    simCard.expireTime,
                    simCard.expired,
                    simCard.stkSimType,
                    simCard.eid,
                    simCard.stkInUseStatus,
                    simCard.btName,
                    simCard.pin,
                    simCard.rootKey
                )
            )
        }
    }
    if (continuation.isActive) {
        continuation.resume(list)
    }
}
