package com.ixvonia.sdk.pay.paypal

import android.content.Context
import java.net.URLEncoder

object PaypalUtil{
    var RESULT_WEB:((Boolean?)->Unit)? = null
    fun payWap(context: Context,
               invoice:String?,
               notify_url:String?,
               charset:String?,
               add:String?,
               business:String?,
               upload:String?,
               returnUrl:String?,
               amount:Double?,
               cmd:String?,
               item_name:String?,
               paypal_environment:String?,
               currency_code:String?,
               custom:String?,
               result: ((Boolean?) -> Unit)?){
        val strBuilder=StringBuilder()
        try {
            // encode throws on a null value or a null or unsupported charset; the catch then
            // leaves the query cut off at that field, and the page still opens.
            strBuilder.append("invoice=").append(URLEncoder.encode(invoice,charset))
            strBuilder.append("&")
            strBuilder.append("notify_url=").append(URLEncoder.encode(notify_url,charset))
            strBuilder.append("&")
            strBuilder.append("charset=").append(URLEncoder.encode(charset,charset))
            strBuilder.append("&")
            strBuilder.append("add=").append(URLEncoder.encode(add,charset))
            strBuilder.append("&")
            strBuilder.append("business=").append(URLEncoder.encode(business,charset))
            strBuilder.append("&")
            strBuilder.append("upload=").append(URLEncoder.encode(upload,charset))
            strBuilder.append("&")
            strBuilder.append("return=").append(URLEncoder.encode(returnUrl,charset))
            strBuilder.append("&")
            // A null amount is sent as the text "null".
            strBuilder.append("amount=").append(URLEncoder.encode(amount.toString(),charset))
            strBuilder.append("&")
            strBuilder.append("cmd=").append(URLEncoder.encode(cmd,charset))
            strBuilder.append("&")
            strBuilder.append("item_name=").append(URLEncoder.encode(item_name,charset))
            strBuilder.append("&")
            strBuilder.append("currency_code=").append(URLEncoder.encode(currency_code,charset))
            strBuilder.append("&")
            strBuilder.append("custom=").append(URLEncoder.encode(custom,charset))

        }catch (e:Exception){
            e.printStackTrace()
        }
        // paypal_environment and returnUrl reach the activity as separate arguments; returnUrl is
        // also in the query as "return".
        PaypalWebActivity.startActivity(context,paypal_environment,strBuilder.toString(),charset,returnUrl)
        if(RESULT_WEB==null) {
            // Set only while null, so a later call's result callback is not stored.
            RESULT_WEB = {
                result?.invoke(it)
            }
        }
    }

}
