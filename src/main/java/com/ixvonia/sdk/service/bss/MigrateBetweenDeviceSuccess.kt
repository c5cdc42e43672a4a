/*
 * Gives the raw response directly to the optional success callback; a null callback drops it.
 */
package com.ixvonia.sdk.service.bss

internal class MigrateBetweenDeviceSuccess (private val success: ((Any) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        success?.invoke(response)
    }
}
