/*
 * Emits an error SimState with code 5 into mSimStateiveData, carrying the model's current activate
 * type and eSIM ICCID.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState

suspend fun TwoInOneSimClient.querySimListNoSimLambda() {
    mSimStateiveData.emit(
        SimState.error(
            errorCode = 5,
            activateType = model.mActivateType,
            esimIccid = model.mEsimIccid
        )
    )
}
