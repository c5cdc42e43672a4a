/*
 * Passes each response unchanged to the success callback, or does nothing when it is null.
 */
package com.ixvonia.sdk.service.device

internal class QueryDeviceFAQSuccessHandler(
    private val success: ((Any) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        success?.invoke(it)
    }
}
