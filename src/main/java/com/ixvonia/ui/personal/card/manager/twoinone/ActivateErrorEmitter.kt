/*
 * Builds a SimState error with code 4, carrying the client's current activate type and eSIM ICCID,
 * and emits it on mSimStateiveData.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState

class ActivateErrorEmitter(val client: TwoInOneSimClient) {

	suspend operator fun invoke() {

		val simState = SimState.error(
			errorCode = 4,
			activateType = client.model.mActivateType,
			esimIccid = client.model.mEsimIccid
		)

		client.mSimStateiveData.emit(simState)
	}
}
