/*
 * Emits an error SimState for an activation-code failure backed by a ServiceException. The code
 * and subCode come from the ResponseThrowable, but the message is the exception's resultDesc
 * rather than the throwable's msg.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.personal.card.manager.SimState

class ActivationCodeServiceErrorEmitter(
    private val client: TwoInOneSimClient,
    private val throwable: ResponseThrowable,
    private val serviceException: ServiceException,
) {
    suspend fun emit() {
        client.mSimStateiveData.emit(
            SimState.error(
                errorCode = throwable.code,
                subCode = throwable.subCode,
                activateType = client.model.mActivateType,
                iccid = client.model.mEsimIccid,
                errorMsg = serviceException.resultDesc
            )
        )
    }
}
