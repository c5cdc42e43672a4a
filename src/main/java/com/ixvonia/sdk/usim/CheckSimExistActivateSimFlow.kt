/*
 * Starts a new SIM activation attempt. It cancels any running activation job, resets the shared
 * three-in-one holder, records the request on the client and removes cloud SIM records older than
 * an hour. A cloud SIM is then activated directly. Otherwise slot 1 is selected and the EID is
 * read from the card, with the result passed to the client's completion or error handler.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.threeinone.ThreeInOneSimHolder
import com.ixvonia.sdk.usim.twoinone.Status

internal suspend fun checkSimExistActivateSimFlow(client: TYSimClient, relationId: String, iccid: String, isActivate: Boolean, simType: Int?, activateType: Int) {
    ULog.i("TwoInOneSimClient",
        "TwoInOneSimClient checkSimExistActivateSim isActivating=${client.model.isActivating} " +
                "relationId=$relationId iccid=$iccid isCloudSim=${client.isCloudSim} isActivate=$isActivate cloudSimType=$simType"
    )
    // Cancel errors are swallowed, so a failing stale job does not stop the new attempt.
    try {
        client.activeJob?.cancel()
    } catch (e: Exception) {
        // ignored
    }
    ThreeInOneSimHolder.reset()
    client.iccid = iccid
    client.isActivate = isActivate
    client.model.isActivating = true
    client.model.activateType = activateType
    client.cloudSimType = simType
    client.esimDisabled = false
    client.esimEnabled = false
    // drop cloud SIM records older than one hour
    val target = System.currentTimeMillis() - 60 * 60 * 1000
    DataBaseDaoManager.getInstance().cloudSimDao.deleteOlderThan(target)
    // The previous cloud error code and message survive only when simType is 1; any other value,
    // null included, clears them.
    if (simType != 1) {
        client.cloudErrorCode = null
        client.cloudErrorMsg = null
    }
    if (client.isCloudSim) {
        // client.iccid was set from the iccid argument above, so both are the same value here.
        client.activateSim(client.iccid, relationId, isActivate, null, false)
    } else {
        client.lastRelationId = relationId
        client.model.localEid = ""
        client.twoInOneClient.selectSlot(1)
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient checkSimExistActivateSim getEID mActivateType=${client.model.activateType}")
        try {
            // Set before getEid; connectSimResult sets 1 instead when not activating.
            client.eidType = 2
            val result = client.twoInOneClient.getEid()
            if (result.status == Status.SUCCESS) {
                client.onSimCompleted(result.cmd, result.result)
            } else {
                // A failed result whose errorCode is null throws here and is handled by the catch
                // below.
                client.onSimError(result.cmd, result.errorCode!!, result.errorMsg)
            }
        } catch (t: Exception) {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient checkSimExistActivateSim get eid error=：$t sim end")
            client.errorHandle(errorCode = -1)
            client.eid = null
            client.model.isActivating = false
        }
    }
}
