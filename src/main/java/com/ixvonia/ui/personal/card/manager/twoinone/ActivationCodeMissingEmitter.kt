/*
 * Emits an error SimState with code 11 when no activation code was returned, tagged with the
 * model's activate type and eSIM ICCID.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState

class ActivationCodeMissingEmitter(private val client: TwoInOneSimClient) {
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
