package com.ixvonia.sdk.usim

internal suspend fun TYSimClient.emitOtaActivationSuccess() {
        // The third argument is always 3, combined with the model's activate type and profile
        // state.
        simState.emit(SimState.success(
            model.activateType,
            iccid,
            3,
            model.cloudProfileState
        ))
    }
