/*
 * Reports a fallback failure when querying OTA SIM offers, as a fixed error state 26 plus the
 * model's current activation type and eSIM ICCID.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.CoroutineScope

class QueryOtaSimOfferListFallbackErrorBlock(private val client: TwoInOneSimClient) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The emit may suspend until the state is delivered.
        client.mSimStateiveData.emit(
            SimState.error(
                errorCode = 26,
                activateType = client.model.mActivateType,
                esimIccid = client.model.mEsimIccid
            )
        )
    }
}
