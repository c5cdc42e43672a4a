package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.SimState

/**
 * The state uses the client's current localIccid, with orderId as relationId; process may be null.
 */
private suspend fun GMSimClient.emitLoadingState(process: Int?) {
    simStateFlow.emit(
        SimState.loading(
            process = process,
            iccid = localIccid,
            activateType = activateType,
            relationId = orderId,
            isUsimNumSupport = true,
        )
    )
}
