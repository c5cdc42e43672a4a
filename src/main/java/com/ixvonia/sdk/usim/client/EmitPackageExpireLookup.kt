/*
 * Emits an error state for a stored SIM card, copying the card's database record into an
 * OtaSimBean inside SimStateError; unlike the state built elsewhere, no activateType is set.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.SimStateError

private suspend fun GMSimClient.emitPackageExpireLookup(iccid: String) {
    // Takes the first stored card whose ICCID matches; a null query result or no match returns
    // without emitting anything.
    val dbSim = DataBaseDaoManager.instance.simCardDao.queryAll()?.firstOrNull { it.iccid == iccid } ?: return
    simStateFlow.emit(
        SimState.error(
            iccid = iccid,
            errorCode = "13013010",
            simStateError = SimStateError(
                data = OtaSimBean(
                    dbSim.iccid, dbSim.expireTime, dbSim.expired, dbSim.stkSimType,
                    dbSim.eid, dbSim.stkInUseStatus, dbSim.btName, dbSim.pin, dbSim.rootKey),
            )
        )
    )
}
