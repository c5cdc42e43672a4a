/*
 * Success callback that decodes a CbsPayBase response, checks its result code, and calls the
 * success or error handler directly rather than through ResponseUtil.
 */
package com.ixvonia.sdk.service.pay

import com.google.gson.Gson
import com.ixvonia.sdk.service.pay.entity.response.CbsPayBase
import com.ixvonia.sdk.service.throwable.ResponseThrowable

internal class CbsCredentialSuccess(
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(response: Any) {
        var data = response
        // Strings are parsed with Gson; a null parse result leaves the raw string in data.
        if (response is String) {
            Gson().fromJson(response, CbsPayBase::class.java)?.let {
                data = it
            }
        }
        if (data is CbsPayBase) {

            // Any result code other than this exact string becomes a ResponseThrowable with code
            // 1007, the result code and a fixed message.
            if (data.resultCode == "00000000") {
                success?.invoke(data.data)
            } else {
                error?.invoke(ResponseThrowable(Throwable("pay error subCode = ${data.resultCode}"), 1007, data.resultCode, "pay error"))
            }
        } else {
            // Responses that are neither a String nor a CbsPayBase, including strings Gson
            // returned null for, go to success unchanged.
            success?.invoke(data)
        }
    }
}
