/*
 * Passes each response and the two non-null callbacks to ResponseUtil.doSuccess. No params map is
 * involved here.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

class BssClientQueryOtaSimOfferListSuccess(private val success: (data: Any)-> Unit , private val error: (ResponseThrowable)-> Unit):
    (Any) -> Unit {
    override fun invoke(response: Any) {
        ResponseUtil.doSuccess(response,success,error)
    }
}
