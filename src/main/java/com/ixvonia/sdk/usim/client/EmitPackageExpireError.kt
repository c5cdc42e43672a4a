/*
 * Pushes an error state for the ICCID onto simStateFlow, carrying the caller's SimStateError, the
 * client's activateType and a fixed error code.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.SimStateError

private suspend fun GMSimClient.emitPackageExpireError(iccid: String, simStateError: SimStateError) {
    simStateFlow.emit(
        SimState.error(
            iccid = iccid,
            errorCode = "13013010",
            activateType = activateType,
            simStateError = simStateError
        )
    )
}
