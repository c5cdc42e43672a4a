/*
 * Holds a required error handler and sends each failure Throwable with it to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class BssClientQueryInvalidOtaSimOfferListError(
	private val error: (ResponseThrowable) -> Unit
) : (Throwable) -> Unit {
	
	override fun invoke(throwable: Throwable) {
		ResponseUtil.doError(throwable, error)
	}
}
