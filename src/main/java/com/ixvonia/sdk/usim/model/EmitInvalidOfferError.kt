/*
 * Turns a ResponseThrowable into an error SimState, using its code as text, the given activateType
 * and autoQuestion true, and emits it on the shared error flow.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.SimState
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun emitInvalidOfferError(
    emitErrorState: MutableSharedFlow<SimState>,
    e: ResponseThrowable,
    activateType: Int
) {
    val invalidOffer = SimState.error(
        errorCode = e.code.toString(),
        activateType = activateType,
        autoQuestion = true
    )
    emitErrorState.emit(invalidOffer)
}
