/*
 * Looks up the stored OTA record for the EID. With no record it fetches the SIM list, with a
 * record that has an ICCID it records the ICCID and handles expiry, and with a null ICCID it does
 * nothing.
 */
package com.ixvonia.sdk.usim

import kotlinx.coroutines.launch

internal fun hasBindingSimTask(eid: String, client: TYSimClient) {
    val otaSimBean = client.model.queryOtaSim(eid, false)

    if (otaSimBean == null) {
        client.activeJob = client.scope.launch {
            client.querySimList(eid)
        }
    } else {
        otaSimBean.iccid?.let {
            client.iccid = it
            client.activeJob = client.scope.launch {
                handleExpiredSim(client, it, otaSimBean)
            }
        }
    }

}
