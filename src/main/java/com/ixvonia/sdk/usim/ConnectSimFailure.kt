/*
 * Clears EID, local ICCID and override after a failed connect, notifies callbacks, and reports
 * -2028 only during activation.
 */
package com.ixvonia.sdk.usim

internal fun connectSimFailure(client: TYSimClient, isActivate: Boolean) {
    client.cloudSimOverride = false
    client.eid = null
    client.model.localIccid = ""
    client.callbacks.forEach { cb -> cb.onFailure("05", null) }
    if (isActivate) {
        client.errorHandle(errorCode = -2028)
    }
    client.model.isActivating = false
}
