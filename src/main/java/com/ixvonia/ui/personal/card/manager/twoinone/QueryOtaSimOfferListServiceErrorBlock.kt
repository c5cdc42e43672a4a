/*
 * Reports an OTA SIM offer query that failed with a service exception. Codes come from the
 * response failure, while the message comes from the service exception. The error state also
 * carries the model's activation type and eSIM ICCID.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.CoroutineScope

class QueryOtaSimOfferListServiceErrorBlock(
    private val client: TwoInOneSimClient,
    private val responseThrowable: ResponseThrowable,
    private val serviceException: ServiceException
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike the message error path, errorMsg here is resultDesc, so the shown text is the
        // service's result description.
        client.mSimStateiveData.emit(
            SimState.error(
                errorCode = responseThrowable.code,
                subCode = responseThrowable.subCode,
                activateType = client.model.mActivateType,
                errorMsg = serviceException.resultDesc,
                esimIccid = client.model.mEsimIccid
            )
        )
    }
}
