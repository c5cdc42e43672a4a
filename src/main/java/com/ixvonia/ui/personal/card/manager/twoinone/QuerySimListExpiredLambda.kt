/*
 * Emits an error SimState with code 23 that carries the model's current activate type and eSIM
 * ICCID.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState

suspend fun TwoInOneSimClient.querySimListExpiredLambda() {
    mSimStateiveData.emit(
        SimState.error(
            errorCode = 23,
            activateType = model.mActivateType,
            esimIccid = model.mEsimIccid
        )
    )
}
