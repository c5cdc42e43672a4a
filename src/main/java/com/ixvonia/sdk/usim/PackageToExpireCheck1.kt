/*
 * Finds the stored SIM card whose ICCID matches, copies its fields into an OtaSimBean and reports
 * error -2017 with it through the client. If the query returns null or no card matches, nothing is
 * reported.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.client.sim.entity.OtaSimBean

internal fun packageToExpireCheck1(iccid:String, client: TYSimClient){
    // find stops at the first match, so when ICCIDs are duplicated only one card is reported.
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
