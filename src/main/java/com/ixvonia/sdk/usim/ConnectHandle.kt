/*
 * Handles the outcome of a SIM connect. During activation, mode 1 switches to the cloud-SIM
 * override, loads stored profiles in the background, reports the EID and resumes activation when
 * an ICCID is known. Any other mode fails the activation. Without activation, mode handling runs
 * as a background job.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun connectHandle(client: TYSimClient, isActivate: Boolean, mode: Int?, otaSimBean: OtaSimBean?) {
    if (isActivate) {
        if (mode == 1) {
            client.cloudSimOverride = true
            // Not awaited, so profileInfos may still hold old entries when the callbacks and
            // activateSim below run.
            CoroutineScope(client.dispatcher).launch {
                cloudSimGetProfile(client)
            }
            otaSimBean?.let {
                client.eid = it.eid
                client.callbacks.forEach { cb -> cb.onResponse("05", client.eid) }
                if (it.iccid != null) {
                    client.model.localIccid = it.iccid!!
                    // Activation uses client.iccid and lastRelationId; the bean's ICCID only
                    // updates localIccid.
                    client.activateSim(client.iccid, client.lastRelationId, true, null, false)
                }
            }
        } else {
            client.cloudSimOverride = false
            client.eid = null
            client.model.localIccid = ""
            client.callbacks.forEach { cb -> cb.onFailure("05", null) }
            client.errorHandle(errorCode = -1)
            client.model.isActivating = false
        }
    } else {
        ULog.d("TwoInOneSimClient",
            "TwoInOneSimClient handleMode mode =$mode" +
                    " getEidType=${client.eidType} mCallbacks=${client.callbacks}"
        )
        // Kept as activeJob so a new activation in checkSimExistActivateSimFlow can cancel it.
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            handleModeTask(mode, client, otaSimBean)
        }
    }
}
