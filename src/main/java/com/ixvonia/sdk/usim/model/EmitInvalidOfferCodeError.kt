/*
 * Emits an error SimState with a fixed error code and the given activateType into the shared error
 * flow.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.sdk.usim.SimState
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun emitInvalidOfferCodeError(
    emitErrorState: MutableSharedFlow<SimState>,
    activateType: Int
) {
    val invalidOffer = SimState.error(
        errorCode = "13011020",
        activateType = activateType,
    )
    emitErrorState.emit(invalidOffer)
}
