/*
 * Emits a success SimState built from the model's type, the client ICCID, 3 and the eSIM ICCID.
 */
package com.ixvonia.sdk.usim

internal suspend fun TYSimClient.emitOtaActivationSuccess() {
        simStateFlow.emit(SimState.success(
            model.activateType,
            iccid,
            3,
            model.esimIccid
        ))
    }
