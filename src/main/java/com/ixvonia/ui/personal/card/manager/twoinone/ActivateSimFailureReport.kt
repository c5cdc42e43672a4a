package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.sdk.service.throwable.ResponseThrowable

/**
 * Branch of ActivateSimErrorHandler for codes other than 1003 and 1006: the failure is emitted as
 * an error state with the throwable's code, subCode and msg (ResponseErrorEmitter).
 */
class ActivateSimFailureReport(
    private val client: TwoInOneSimClient,
    private val throwable: ResponseThrowable
) {
    suspend operator fun invoke(handler: ActivateSimErrorHandler) {
        ResponseErrorEmitter(client, throwable)()
    }
}
