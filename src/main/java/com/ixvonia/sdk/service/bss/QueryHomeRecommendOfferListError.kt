/*
 * Adapts a failed home-recommend-offer-list request for the caller by passing the Throwable and
 * the error callback to ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class QueryHomeRecommendOfferListError(
    private val error: (error: ResponseThrowable)-> Unit
): (Throwable) -> Unit{
    override fun invoke(throwable: Throwable) {
        ResponseUtil.doError(throwable, error)
    }
}
