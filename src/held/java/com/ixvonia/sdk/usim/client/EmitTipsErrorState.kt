package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.SimState

/**
 * This is a loading state carrying an error code, not an error state; relationId comes from the
 * caller.
 */
private suspend fun GMSimClient.emitTipsErrorState(errCode: String, relationId: String) {
    simStateFlow.emit(
        SimState.loading(
            iccid = localIccid,
            errCode = errCode,
            activateType = activateType,
            relationId = relationId,
            isUsimNumSupport = true,
        )
    )
}
