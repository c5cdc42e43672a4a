/*
 * Emits a SimState error on the client's mSimStateiveData using the ResponseThrowable's code and
 * subCode, but takes the error message from the ServiceException's resultDesc rather than from the
 * throwable's msg.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.personal.card.manager.SimState

internal class ServiceErrorEmitter(val client: TwoInOneSimClient, val responseThrowable: ResponseThrowable, val serviceException: ServiceException) {

	suspend operator fun invoke() {

		val simState = SimState.error(
			errorCode = responseThrowable.code,
			subCode = responseThrowable.subCode,
			activateType = client.model.mActivateType,
			esimIccid = client.model.mEsimIccid,
			errorMsg = serviceException.resultDesc
		)

		client.mSimStateiveData.emit(simState)
	}
}
