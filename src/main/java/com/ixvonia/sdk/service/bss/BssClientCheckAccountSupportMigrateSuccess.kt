/*
 * Hands each response directly to the optional success handler, bypassing ResponseUtil; a null
 * handler ignores it.
 */
package com.ixvonia.sdk.service.bss

internal class BssClientCheckAccountSupportMigrateSuccess(
	private val success: ((Any) -> Unit)?
): (Any) -> Unit {
	
	override fun invoke(response: Any) {
		success?.invoke(response)
	}
}
