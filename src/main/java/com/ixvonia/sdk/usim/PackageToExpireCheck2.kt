/*
 * Looks up the stored SIM card for the ICCID and, when one exists, reports error -2017 to the
 * client with the card's fields copied into an OtaSimBean. A null query result or a missing card
 * produces no report.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.client.sim.entity.OtaSimBean

internal fun packageToExpireCheck2(iccid:String, client: TYSimClient){
    // All cards are loaded and filtered in memory, and the first card with an equal ICCID wins.
    DataBaseDaoManager.getInstance().simCardDao.queryAll()?.find { it.iccid == iccid }
        ?.let {
            val typeBean = OtaSimBean(
                iccid = it.iccid,
                expireTime = it.expireTime,
                expired = it.expired,
                stkSimType = it.stkSimType,
                eid = it.eid,
                stkInUseStatus = it.stkInUseStatus,
                btName = it.btName,
                pin = it.pin,
                rootKey = it.rootKey
            )
            client.errorHandle(
                errorCode =
                -2017,
                simStateError = SimStateError(
                    data = typeBean
                )
            )
        }

}
