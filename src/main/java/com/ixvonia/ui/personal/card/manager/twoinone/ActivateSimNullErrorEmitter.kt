/*
 * Emits an error SimState with code 26 for an activation failure that carried no throwable, tagged
 * with the model's activate type and eSIM ICCID.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState

class ActivateSimNullErrorEmitter(private val client: TwoInOneSimClient) {
    suspend fun emit() {
        client.mSimStateiveData.emit(
            SimState.error(
                errorCode = 26,
                activateType = client.model.mActivateType,
                esimIccid = client.model.mEsimIccid
            )
        )
    }
}
