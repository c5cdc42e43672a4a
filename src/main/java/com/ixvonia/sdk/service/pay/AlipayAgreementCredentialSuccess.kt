/*
 * Success callback that turns a response into the agreement payload and hands it to
 * ResponseUtil.doSuccess, with or without the stored request params.
 */
package com.ixvonia.sdk.service.pay

import com.google.gson.Gson
import com.ixvonia.sdk.service.pay.entity.response.AgreementAliBase
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class AlipayAgreementCredentialSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(response: Any) {
        var data = response
        if (response is String) {
            // A String is parsed as AgreementAliBase JSON; if Gson yields null, data keeps the raw
            // string.
            Gson().fromJson(response, AgreementAliBase::class.java)?.let {
                data = it
            }
        }
        // A parsed or already-typed AgreementAliBase is unwrapped, so callers receive only its
        // data field.
        if (data is AgreementAliBase) {
            data = data.data
        }
        // Only an explicit true selects the params overload; null and false both take the plain
        // one.
        if (responseWithParams == true) {
            ResponseUtil.doSuccess(data, params, success, error)
        } else {
            ResponseUtil.doSuccess(data, success, error)
        }
    }
}
