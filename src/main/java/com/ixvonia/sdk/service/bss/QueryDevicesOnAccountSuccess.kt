/*
 * Turns an optional success callback into an (Any)->Unit handler that hands each response straight
 * to it.
 */
package com.ixvonia.sdk.service.bss

internal class QueryDevicesOnAccountSuccess(private val success:((Any?)->Unit)?) : (Any)->Unit{
    override fun invoke(response: Any) {
        // ResponseUtil is not used here. When success is null, the response is silently dropped.
        success?.invoke(response)
    }
}
