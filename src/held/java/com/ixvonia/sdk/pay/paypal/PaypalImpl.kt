/*
 * Builds a PayPal query string from the order fields, URL-encoding each value with the caller's
 * charset, and passes it with the environment, charset and return URL to
 * PaypalWebActivity.startActivity. The result callback goes into the shared RESULT_WEB slot. That
 * slot is filled only when it is empty, so while an earlier callback is still held, a later call's
 * callback is not stored.
 */
package com.ixvonia.sdk.pay.paypal

import android.content.Context
import java.net.URLEncoder

class PaypalImpl : PaypalInterface {

    companion object {
        /**
         * Shared by all instances and holds one pending result callback for the web payment.
         */
        var RESULT_WEB: ((Boolean) -> Unit)? = null
    }

    override fun payWap(
        context: Context,
        invoice : String?,
        notify_url : String?,
        charset : String?,
        add : String?,
        business : String?,
        upload : String?,
        returnUrl : String?,
        amount : Double?,
        cmd : String?,
        item_name : String?,
        paypal_environment : String?,
        currency_code : String?,
        custom: String?,
        result: ((Boolean) -> Unit)?
    ) {
        // Fields are appended in a fixed order and joined by "&"; for example, an amount of 12.5
        // becomes "amount=12.5".
        var strParams = StringBuilder()
        try {
            strParams.append("invoice=").append(URLEncoder.encode(invoice, charset)).append("&")
                .append("notify_url=").append(URLEncoder.encode(notify_url, charset)).append("&")
                .append("charset=").append(URLEncoder.encode(charset, charset)).append("&")
                .append("add=").append(URLEncoder.encode(add, charset)).append("&")
                .append("business=").append(URLEncoder.encode(business, charset)).append("&")
                .append("upload=").append(URLEncoder.encode(upload, charset)).append("&")
                .append("return=").append(URLEncoder.encode(returnUrl, charset)).append("&")
                .append("amount=").append(URLEncoder.encode(amount.toString(), charset)).append("&")
                .append("cmd=").append(URLEncoder.encode(cmd, charset)).append("&")
                .append("item_name=").append(URLEncoder.encode(item_name, charset)).append("&")
                .append("currency_code=").append(URLEncoder.encode(currency_code, charset)).append("&")
                .append("custom=").append(URLEncoder.encode(custom, charset))
        } catch (e: Exception) {
            // If any encode call throws, for example on an unsupported charset, the exception is
            // printed and the partly built string is still passed on below.
            e.printStackTrace()
        }
        PaypalWebActivity.startActivity(context, paypal_environment, strParams.toString(), charset, returnUrl)
        // The callback is stored after the activity start call, and only when no earlier callback
        // is pending.
        if (RESULT_WEB == null) {
            RESULT_WEB = { result?.invoke(it) }
        }
    }
}
