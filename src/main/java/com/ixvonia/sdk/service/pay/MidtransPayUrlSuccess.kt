/*
 * Success callback that parses a String response into MidtransPayBean, accepts it only when both
 * subCode and code match the expected values, and reports everything else, including parse
 * exceptions, through ResponseUtil.doError.
 */
package com.ixvonia.sdk.service.pay

import com.google.gson.Gson
import com.ixvonia.sdk.service.pay.entity.response.MidtransPayBean
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

internal class MidtransPayUrlSuccess(
    private val responseWithParams: Boolean?,
    private val params: HashMap<String, Any?>,
    private val success: ((Any?) -> Unit)?,
    private val error: ((ResponseThrowable) -> Unit)?
) : (Any) -> Unit {

    override fun invoke(data: Any) {
        if (data is String) {
            try {
                // a null bean fails on access and is reported through the catch below
                Gson().fromJson(data, MidtransPayBean::class.java).let {
                    // On success the whole bean, not an inner field, is passed on, with params
                    // added only when responseWithParams is true.
                    if (it.subCode == "00000000" &&
                        it.code == "0000") {

                        if (responseWithParams == true) {
                            ResponseUtil.doSuccess(it, params, success, error)
                        } else {
                            ResponseUtil.doSuccess(it, success, error)
                        }
                    } else {
                        // A failed check becomes a ResponseThrowable with code 1007, the bean's
                        // subCode and its msg.
                        ResponseUtil.doError(ResponseThrowable(Throwable("pay error subCode = ${it.subCode}"), 1007, it.subCode, it.msg), error)
                    }
                }
            } catch (e: Exception) {
                // Because doSuccess runs inside the try, an exception thrown from it also lands
                // here and is reported as an error.
                ResponseUtil.doError(e, error)
            }
        }
    }
}
