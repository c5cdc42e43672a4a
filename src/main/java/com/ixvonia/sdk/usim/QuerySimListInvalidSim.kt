/*
 * Sets the profile type, queries profile info through the two-in-one client, then reports success
 * through onSimCompleted and any other status through onSimError.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.twoinone.Status

/**
 * Handles a SIM that querySimList found to be expired.
 */
suspend fun TYSimClient.querySimListInvalidSim() {
    profileType = 6
    val result = twoInOneClient.queryProfilesInfo()
    if (result.status == Status.SUCCESS) {
        onSimCompleted(result.cmd, result.result)
    } else {
        onSimError(
            result.cmd,
            SimErrorMapper.errorCodeOf(result),
            result.errorMsg
        )
    }
}
