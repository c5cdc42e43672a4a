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
            errorCode = errCode,
            activateType = activateType,
            relationId = relationId,
            isCloudSim = true,
        )
    )
}

/** A tip code the cloud SIM service reports, shown as a loading state of the current order; a loading state carries no message. */
internal suspend fun GMSimClient.tipsError(code: String, message: String?) = emitTipsErrorState(code, orderId)
