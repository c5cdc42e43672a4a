/*
 * Success callback for a CbsPayCurrencyBase response: it parses String input, then routes to
 * success with the inner data or to error according to resultCode.
 */
package com.ixvonia.sdk.service.pay

import com.google.gson.Gson
import com.ixvonia.sdk.service.pay.entity.response.CbsPayCurrencyBase
import com.ixvonia.sdk.service.throwable.ResponseThrowable

internal class CbsCurrencyTypeSuccess(
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(response: Any) {
        var data = response
        if (response is String) {
            Gson().fromJson(response, CbsPayCurrencyBase::class.java)?.let {
                data = it
            }
        }
        if (data is CbsPayCurrencyBase) {

            // A mismatch yields code 1007 with the result code and, unlike the credential variant,
            // the resultDesc as message.
            if (data.resultCode == "00000000") {
                success?.invoke(data.data)
            } else {
                error?.invoke(ResponseThrowable(Throwable("pay error subCode = ${data.resultCode}"), 1007, data.resultCode, data.resultDesc))
            }
        } else {
            // Values of any other type pass through to success as they are.
            success?.invoke(data)
        }
    }
}
