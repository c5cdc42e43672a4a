/*
 * Builds error state 11 from the model's activate type and eSIM ICCID and emits it on the client's
 * mSimStateiveData, with no throwable involved.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState

/**
 * Emits the same code 11 state as ActivationCodeMissingEmitter.
 */
class ActivationCodeNullErrorEmitter(private val client: TwoInOneSimClient) {
    suspend fun emit() {
        client.mSimStateiveData.emit(
            SimState.error(
                errorCode = 11,
                activateType = client.model.mActivateType,
                iccid = client.model.mEsimIccid
            )
        )
    }
}
