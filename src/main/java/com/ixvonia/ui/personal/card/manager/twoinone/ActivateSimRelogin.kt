package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState

/**
 * Code 1003 branch of ActivateSimErrorHandler: the request did not reach the server, so the
 * failure is emitted as error 1003 (the network error that RepairStateCollector retries on).
 */
class ActivateSimRelogin(private val client: TwoInOneSimClient) {
    suspend operator fun invoke(handler: ActivateSimErrorHandler) {
        client.mSimStateiveData.emit(
            SimState.error(
                errorCode = 1003,
                activateType = client.model.mActivateType,
                esimIccid = client.model.mEsimIccid
            )
        )
    }
}
