/*
 * Interprets a currency-type response given either as a JSON string or as an object. Strings are
 * turned into StripePayCurrencyBase with Gson. A StripePayCurrencyBase with resultCode "00000000"
 * delivers its data to success, and any other code becomes an error. Inputs of any other type go
 * straight to success.
 */
package com.ixvonia.sdk.service.pay

import com.google.gson.Gson
import com.ixvonia.sdk.service.pay.entity.response.StripePayCurrencyBase
import com.ixvonia.sdk.service.throwable.ResponseThrowable

internal class StripeCurrencyTypeHandler(
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // a JSON string is parsed; anything else (or an unparsable string) is used as is
        val stripePay = if (it is String) {
            // A null fromJson result falls back to the original string instead of a null value.
            Gson().fromJson(it, StripePayCurrencyBase::class.java) ?: it
        } else it


        if (stripePay is StripePayCurrencyBase) {
            // Unlike the credential handler, the error's description comes from resultDesc, so the
            // server text reaches the caller alongside code 1007 and the result code.
            when (stripePay.resultCode) {
                "00000000" -> {
                    success?.invoke(stripePay.data)
                }
                else -> {
                    error?.invoke(
                        ResponseThrowable(
                            Throwable("pay error subCode = ${stripePay.resultCode}"),
                            1007,
                            stripePay.resultCode,
                            stripePay.resultDesc
                        )
                    )
                }
            }
        } else {
            success?.invoke(it)
        }
    }
}
