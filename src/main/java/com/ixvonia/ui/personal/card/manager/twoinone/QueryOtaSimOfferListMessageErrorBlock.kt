/*
 * Reports a failed OTA SIM offer query to collectors. It turns the failure into an error state
 * that carries the response code, sub code and message, plus the model's activation type and eSIM
 * ICCID.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.CoroutineScope

class QueryOtaSimOfferListMessageErrorBlock(
    private val client: TwoInOneSimClient,
    private val responseThrowable: ResponseThrowable
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The type and ICCID are read only when this block runs, so changes made after it was
        // built are seen.
        client.mSimStateiveData.emit(
            SimState.error(
                errorCode = responseThrowable.code,
                subCode = responseThrowable.subCode,
                activateType = client.model.mActivateType,
                errorMsg = responseThrowable.msg,
                esimIccid = client.model.mEsimIccid
            )
        )
    }
}
