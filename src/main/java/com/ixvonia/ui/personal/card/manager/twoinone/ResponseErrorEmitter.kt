/*
 * Turns a ResponseThrowable into a SimState error, copying its code, subCode and msg alongside the
 * client's activate type and eSIM ICCID, and emits it on mSimStateiveData.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.ui.personal.card.manager.SimState

internal class ResponseErrorEmitter(val client: TwoInOneSimClient, val responseThrowable: ResponseThrowable) {

	suspend operator fun invoke() {

		val simState = SimState.error(
			errorCode = responseThrowable.code,
			subCode = responseThrowable.subCode,
			activateType = client.model.mActivateType,
			esimIccid = client.model.mEsimIccid,
			errorMsg = responseThrowable.msg
		)

		client.mSimStateiveData.emit(simState)
	}
}
