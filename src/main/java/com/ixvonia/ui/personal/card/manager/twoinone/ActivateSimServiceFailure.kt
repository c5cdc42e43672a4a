package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException

/**
 * Code 1006 branch of ActivateSimErrorHandler: the failure is emitted as an error state whose code
 * and subCode come from the ResponseThrowable and whose message is the ServiceException's
 * resultDesc (ServiceErrorEmitter).
 */
class ActivateSimServiceFailure(
    private val client: TwoInOneSimClient,
    private val throwable: ResponseThrowable,
    private val serviceException: ServiceException
) {
    suspend operator fun invoke(handler: ActivateSimErrorHandler) {
        ServiceErrorEmitter(client, throwable, serviceException)()
    }
}
