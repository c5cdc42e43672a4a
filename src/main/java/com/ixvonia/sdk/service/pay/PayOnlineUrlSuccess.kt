/*
 * Success callback that turns a String response into OnlinePayBase and forwards it whole, without
 * unwrapping, to ResponseUtil.doSuccess.
 */
package com.ixvonia.sdk.service.pay

import com.google.gson.Gson
import com.ixvonia.sdk.service.pay.entity.response.OnlinePayBase
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class PayOnlineUrlSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(response: Any) {
        var data = response
        if (response is String) {
            // If Gson returns null the raw string is forwarded; non-String responses are forwarded
            // untouched.
            Gson().fromJson(response, OnlinePayBase::class.java)?.let {
                data = it
            }
        }
        // Params are attached only when the flag is exactly true.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(data, params, success, error)
        } else {
            ResponseUtil.doSuccess(data, success, error)
        }
    }
}
