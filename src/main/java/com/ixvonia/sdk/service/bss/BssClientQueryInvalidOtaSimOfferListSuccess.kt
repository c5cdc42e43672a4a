/*
 * Wraps non-null success and error handlers as a response function; every response passes through
 * ResponseUtil.doSuccess without params.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class BssClientQueryInvalidOtaSimOfferListSuccess(
	private val success: (Any) -> Unit,
	private val error: (ResponseThrowable) -> Unit
) : (Any) -> Unit {
	
	override fun invoke(response: Any) {
		ResponseUtil.doSuccess(response, success, error)
	}
}
