/*
 * Opens a payment URL in PayOnLineWebActivity and reports the Boolean web result back through
 * RESULT_WEB, wrapped in a PayResultBean with the order id.
 */
package com.ixvonia.sdk.pay.payonline

import android.content.Context
import android.content.Intent
import com.ixvonia.log.ULog

object PayOnlineUtil{
    /**
     * Set only when empty, so a later payWeb call keeps the first callback.
     */
    var RESULT_WEB:((Boolean?)->Unit)? = null
    fun payWeb(context: Context,payUrl:String?,order:String?,result: ((PayResultBean) -> Unit)?){
        // payUrl must not be null: the !! throws before any page starts.
        startPayOnlineWebView(context,payUrl!!)
        val resultBean = PayResultBean()
        resultBean.orderId = order
        if(RESULT_WEB==null) {
            RESULT_WEB = {
                resultBean.result=it
                ULog.d("PayOnlineUtil orderId=${resultBean.orderId}")
                result?.invoke(resultBean)
            }
        }
    }

    private fun startPayOnlineWebView(context: Context,payUrl:String){
        val intent = Intent(context, PayOnLineWebActivity::class.java)
        intent.putExtra("INTENT_URL", payUrl)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        context.startActivity(intent)
    }
}
