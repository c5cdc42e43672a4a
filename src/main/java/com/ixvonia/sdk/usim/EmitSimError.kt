/*
 * Emits an error SimState for one SIM and then clears cloudSimType. The cloud-SIM flag comes from
 * the caller when given. Otherwise it comes from the stored packet for the relation id.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog

internal suspend fun TYSimClient.emitSimError(
    relationId: String?,
    isCloud: Boolean?,
    iccid: String?,
    code: Int?,
    subCode: String?,
    activateType: Int = 0,
    operationType: Int? = -1,
    esimIccid: String? = null,
    simStateError: SimStateError?) {
    // A null relationId skips the lookup, so with a null isCloud the flag becomes false. A found
    // packet gives true only when its isCloudSIM is "1".
    val bean = relationId?.run {
        DataBaseDaoManager.getInstance().simPacketDao.queryPacketByRelationId(this)
    }
    ULog.d("TwoInOneSimClient emitSimError code=$code isTYSim=${cloudSimType == 1}")
    simStateFlow.emit(SimState.error(
        iccid = iccid,
        errorCode = code?.toString(),
        subCode = subCode,
        activateType = activateType,
        operationType = operationType,
        esimIccid = esimIccid,
        relationId = relationId,
        simStateError = simStateError,
        isCloudSim = isCloud ?: (bean?.isCloudSIM == "1")
    ))
    // Cleared after every error emit. The log line above reads it before the reset.
    cloudSimType = null
}
