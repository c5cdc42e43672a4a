/*
 * Emits on the shared error flow an error SimState built from the ResponseThrowable's code as
 * text, the given activateType and autoQuestion true, the same state emitInvalidOfferError builds.
 */
package com.ixvonia.sdk.usim.model

import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.SimState
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun emitInvalidOfferErrorAgain(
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
