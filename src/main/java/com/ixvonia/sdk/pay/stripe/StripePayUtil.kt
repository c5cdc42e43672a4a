/*
 * Starts a Stripe checkout page in StripePayWebviewActivity and passes the payment fields twice:
 * as an encoded query appended to the environment base, and as separate intent extras. The result
 * reaches the caller through RESULT_WEB. That property is delegated to StripePayImpl's companion,
 * so both objects read and write the same slot.
 */
package com.ixvonia.sdk.pay.stripe

import android.content.Context
import android.content.Intent
import com.ixvonia.sdk.pay.base.Utils
import java.net.URLEncoder

object StripePayUtil{
    // The one slot StripePayWebviewActivity reports to.
    var RESULT_WEB by StripePayImpl.Companion::RESULT_WEB
    fun payWap(context: Context,
               access_token:String?,
               loginCustomerId:String?,
               mvno:String?,
               outTradeNo:String?,
               publishKey:String?,
               sessionId:String?,
               stripeEnvironment:String?,
               result: ((Boolean?) -> Unit)?){
        val strBuilder=StringBuilder()
        try {
            // Values are URL-encoded, and a null value is sent empty.
            strBuilder.append("outTradeNo=").append(enc(outTradeNo))
            strBuilder.append("&")
            strBuilder.append("access_token=").append(enc(access_token))
            strBuilder.append("&")
            strBuilder.append("loginCustomerId=").append(enc(loginCustomerId))
            strBuilder.append("&")
            strBuilder.append("publishKey=").append(enc(publishKey))
            strBuilder.append("&")
            strBuilder.append("sessionId=").append(enc(sessionId))
            strBuilder.append("&")
            // mvno is folded into projectName, so mvno "x1" sends stripe.App.x1.
            strBuilder.append("projectName=").append(enc("stripe.App.${mvno ?: ""}"))
            strBuilder.append("&")
            // Appended as it is, without URLEncoder.
            strBuilder.append("langType=").append(Utils.langType)
        }catch (e:Exception){
            e.printStackTrace()
        }
        // No separator is added: the query follows stripeEnvironment directly, so a base ending in
        // '?' yields base?outTradeNo=...
        val payUrl="$stripeEnvironment$strBuilder"
        // As in the URL, nulls here become empty strings: a null mvno gives "stripe.App." in both.
        val paramsMap = mutableMapOf<String, String>(
            "access_token" to (access_token ?: ""),
            "loginCustomerId" to (loginCustomerId ?: ""),
            "mvno" to (mvno ?: ""),
            "outTradeNo" to (outTradeNo ?: ""),
            "publishKey" to (publishKey ?: ""),
            "sessionId" to (sessionId ?: "")
        )

        startStripeWebView(context,payUrl,paramsMap)
        // Set only when the shared slot is empty, so a later call keeps the earlier callback.
        if(RESULT_WEB==null) {
            RESULT_WEB = {
                result?.invoke(it)
            }
        }
    }
    /**
     * UTF-8 is always supported, so this never raises the unsupported-encoding exception.
     */
    private fun enc(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")

    private fun startStripeWebView(context: Context,url:String,params:MutableMap<String,String>){
        val intent = Intent(context, StripePayWebviewActivity::class.java)
        intent.putExtra("INTENT_URL", url)
        intent.putExtra("INTENT_PARAMS_OUTTRADENO", params["outTradeNo"])
        intent.putExtra("INTENT_PARAMS_ACCESS_TOKEN", params["access_token"])
        intent.putExtra("INTENT_PARAMS_LOGINCUSTOMERID", params["loginCustomerId"])
        // The project name is rebuilt from mvno here and matches projectName in the URL.
        intent.putExtra("INTENT_PARAMS_PROJECTNAME", "stripe.App.${params["mvno"]}")
        intent.putExtra("INTENT_PARAMS_PUBLISHKEY", params["publishKey"])
        intent.putExtra("INTENT_PARAMS_SESSIONID", params["sessionId"])
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // page.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

    }
}
