/*
 * Passes each throwable unchanged to the error callback, or does nothing when it is null.
 */
package com.ixvonia.sdk.service.device

internal class QueryDeviceFAQErrorHandler(
    private val error: ((Any) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        error?.invoke(it)
    }
}
