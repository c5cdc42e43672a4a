/*
 * Hands each response straight to the optional success callback; a null callback drops it.
 */
package com.ixvonia.sdk.service.bss

class BssClientQueryPushMessagesSuccess(private val success: ((data: Any) -> Unit)?): (Any) -> Unit {
    override fun invoke(response: Any) {
        success?.invoke(response)
    }
}
