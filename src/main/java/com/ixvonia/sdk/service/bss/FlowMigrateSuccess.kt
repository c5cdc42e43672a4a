/*
 * Passes a successful response straight to the success callback, bypassing ResponseUtil.
 */
package com.ixvonia.sdk.service.bss

internal class FlowMigrateSuccess(private val success: ((Any) -> Unit)?) : ((Any) -> Unit) {
    override fun invoke(response: Any) {
        // When success is null the response is silently ignored.
        success?.invoke(response)
    }
}
