/*
 * Applies a mode to the client. Mode 1 turns the cloud-SIM override on and fetches the profile,
 * and when an OTA record is given it publishes that record's EID and starts expired-SIM handling.
 * Any other mode, null included, turns the override off and marks the SIM inactive.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import kotlinx.coroutines.launch

internal fun handleModeTask(mode: Int?, client: TYSimClient, otaSimBean: OtaSimBean?) {
    when (mode) {
        1 -> {
            client.cloudSimOverride = true
            // This launch is not stored in activeJob, unlike the expired-SIM launch below.
            client.scope.launch {
                client.cloudSimGetProfile()
            }
            otaSimBean?.let {
                // The EID is assigned before the callbacks run, so each callback receives this EID
                // as its second argument.
                client.eid = it.eid
                client.callbacks.forEach { callback ->
                    callback.onResponse("05", client.eid)
                }
                it.iccid?.let { iccid ->
                    client.model.iccid = iccid
                    client.iccid = iccid
                    client.activeJob = client.scope.launch {
                        client.handleExpiredSim(iccid, otaSimBean)
                    }
                }
            }
        }

        else -> {
            client.cloudSimOverride = false
            if (client.eidType == 2) {
                client.errorHandle(errorCode = -1)
            }

            client.model.simActive = false
        }
    }
}
