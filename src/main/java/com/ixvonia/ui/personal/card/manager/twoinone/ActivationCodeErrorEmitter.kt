/*
 * Turns a ResponseThrowable into an error SimState on the client's state flow, carrying its code,
 * subCode and message along with the model's activate type and eSIM ICCID.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.ui.personal.card.manager.SimState

class ActivationCodeErrorEmitter(
    private val client: TwoInOneSimClient,
    private val throwable: ResponseThrowable
) {
    suspend fun emit() {
        client.mSimStateiveData.emit(
            SimState.error(
                errorCode = throwable.code,
                subCode = throwable.subCode,
                activateType = client.model.mActivateType,
                iccid = client.model.mEsimIccid,
                errorMsg = throwable.msg
            )
        )
    }
}
