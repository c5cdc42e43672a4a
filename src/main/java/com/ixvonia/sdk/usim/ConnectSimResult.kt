/*
 * Reads the EID after a connect, routes it to the client's completion or error handler, then
 * clears the activating flag.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.twoinone.Status

internal suspend fun connectSimResult(client: TYSimClient, isActivate: Boolean) {
    client.cloudSimOverride = false
    // When activating, eidType keeps its earlier value, such as 2 from
    // checkSimExistActivateSimFlow.
    if (!isActivate) client.eidType = 1
    val result = client.twoInOneClient.getEid()
    if (result.status == Status.SUCCESS) {
        client.onSimCompleted(result.cmd, result.result)
    } else {
        client.onSimError(result.cmd, result.errorCode!!, result.errorMsg)
    }
    client.model.isActivating = false
}
