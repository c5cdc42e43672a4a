package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.SimState

/**
 * The state uses the client's current localIccid, with orderId as relationId; process may be null.
 */
private suspend fun GMSimClient.emitLoadingState(process: Int?) {
    simStateFlow.emit(
        SimState.loading(
            progress = process,
            iccid = localIccid,
            activateType = activateType,
            relationId = orderId,
            isCloudSim = true,
        )
    )
}

/** The progress the cloud SIM service reports, shown as a loading state. */
internal suspend fun GMSimClient.loading(value: Int?) = emitLoadingState(value)
