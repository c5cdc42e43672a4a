/*
 * Starts a Stripe payment page in StripePayWebviewActivity. payWap URL-encodes the order and
 * session values into a query string appended to stripeEnvironment and also collects the same
 * values in a map; startStripeWebView then copies them into intent extras. The result callback
 * goes into the shared RESULT_WEB slot, which the web activity invokes with the outcome and clears
 * when it closes. Only an empty slot is filled, so a pending callback is not replaced.
 */
package com.ixvonia.sdk.pay.stripe

import android.content.Context
import android.content.Intent
import com.ixvonia.sdk.utils.LangUtils
import java.net.URLEncoder

class StripePayImpl : StripePayInterface {

    companion object {
        var RESULT_WEB: ((Boolean) -> Unit)? = null
    }

    /**
     * Null becomes an empty string, and UTF-8 is always used, so no caller-supplied charset is
     * involved.
     */
    private fun enc(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")

    override fun payWap(
        context: Context,
        access_token: String?,
        loginCustomerId: String?,
        mvno: String?,
        outTradeNo: String?,
        publishKey: String?,
        sessionId: String?,
        stripeEnvironment: String?,
        result: ((Boolean) -> Unit)?
    ) {
        var strParams = StringBuilder()
        try {
            strParams.append("outTradeNo=").append(enc(outTradeNo)).append("&")
                .append("access_token=").append(enc(access_token)).append("&")
                .append("loginCustomerId=").append(enc(loginCustomerId)).append("&")
                .append("publishKey=").append(enc(publishKey)).append("&")
                .append("sessionId=").append(enc(sessionId)).append("&")
                .append("projectName=").append(enc("stripe.App.${mvno ?: ""}")).append("&")
                .append("langType=").append(LangUtils.getLangType())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The query is appended directly, with no separator added between the environment string
        // and outTradeNo.
        val url = stripeEnvironment + strParams.toString()

        // Null values become empty strings here, so startStripeWebView always finds an mvno, and a
        // null mvno yields the project name "stripe.App.".
        val params = mutableMapOf<String, String>(
            "access_token" to (access_token ?: ""),
            "loginCustomerId" to (loginCustomerId ?: ""),
            "mvno" to (mvno ?: ""),
            "outTradeNo" to (outTradeNo ?: ""),
            "publishKey" to (publishKey ?: ""),
            "sessionId" to (sessionId ?: "")
        )
        startStripeWebView(context, url, params)

        if (RESULT_WEB == null) {
            RESULT_WEB = { result?.invoke(it) }
        }
    }

    override fun startStripeWebView(context: Context, url: String, params: Map<String, String>) {
        val intent = Intent(context, StripePayWebviewActivity::class.java)
        intent.putExtra(StripePayWebviewActivity.INTENT_URL, url)
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_OUTTRADENO, params["outTradeNo"])
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_ACCESS_TOKEN, params["access_token"])
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_LOGINCUSTOMERID, params["loginCustomerId"])
        // Rebuilt from the raw, unencoded mvno, matching the projectName placed in the query
        // above.
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_PROJECTNAME, "stripe.App.${params["mvno"]}")
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_PUBLISHKEY, params["publishKey"])
        intent.putExtra(StripePayWebviewActivity.INTENT_PARAMS_SESSIONID, params["sessionId"])
        // Required because context may be a non-Activity Context, which cannot start an activity
        // outside a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }


}
