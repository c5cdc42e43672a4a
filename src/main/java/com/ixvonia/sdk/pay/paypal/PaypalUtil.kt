/*
 * Builds a form-encoded PayPal parameter string from the caller's fields and hands it to
 * PaypalWebActivity along with the environment, charset and return URL. The outcome comes back
 * through RESULT_WEB, which that page invokes and which forwards to the caller's result. An
 * encoding failure instead reports false at once.
 */
package com.ixvonia.sdk.pay.paypal

import android.content.Context
import java.net.URLEncoder

object PaypalUtil{
    /**
     * Shared with PaypalWebActivity and set only when empty, so the first payWap call's callback
     * stays and later ones are not stored.
     */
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
        val enc = if (charset.isNullOrEmpty()) "UTF-8" else charset
        try {
            // A null value is sent empty; a null or empty charset encodes as UTF-8, the charset
            // PaypalWebActivity posts with then. An unsupported charset throws, and the catch
            // reports failure without opening the page.
            strBuilder.append("invoice=").append(URLEncoder.encode(invoice ?: "",enc))
            strBuilder.append("&")
            strBuilder.append("notify_url=").append(URLEncoder.encode(notify_url ?: "",enc))
            strBuilder.append("&")
            // The raw charset argument is sent, so a null or empty charset goes out as an empty
            // value even though UTF-8 encodes the other fields.
            strBuilder.append("charset=").append(URLEncoder.encode(charset ?: "",enc))
            strBuilder.append("&")
            strBuilder.append("add=").append(URLEncoder.encode(add ?: "",enc))
            strBuilder.append("&")
            strBuilder.append("business=").append(URLEncoder.encode(business ?: "",enc))
            strBuilder.append("&")
            strBuilder.append("upload=").append(URLEncoder.encode(upload ?: "",enc))
            strBuilder.append("&")
            strBuilder.append("return=").append(URLEncoder.encode(returnUrl ?: "",enc))
            strBuilder.append("&")
            // A null amount becomes the text "null", and 9.5 becomes "9.5".
            strBuilder.append("amount=").append(URLEncoder.encode(amount.toString(),enc))
            strBuilder.append("&")
            strBuilder.append("cmd=").append(URLEncoder.encode(cmd ?: "",enc))
            strBuilder.append("&")
            // URLEncoder turns spaces into '+', so "Gift card" is sent as Gift+card.
            strBuilder.append("item_name=").append(URLEncoder.encode(item_name ?: "",enc))
            strBuilder.append("&")
            strBuilder.append("currency_code=").append(URLEncoder.encode(currency_code ?: "",enc))
            strBuilder.append("&")
            strBuilder.append("custom=").append(URLEncoder.encode(custom ?: "",enc))

        }catch (e:Exception){
            e.printStackTrace()
            result?.invoke(false)
            return
        }
        // Reached only when every field encoded. The activity starts before the callback is
        // stored.
        PaypalWebActivity.startActivity(context,paypal_environment,strBuilder.toString(),charset,returnUrl)
        if(RESULT_WEB==null) {
            RESULT_WEB = {
                result?.invoke(it)
            }
        }
    }

}
