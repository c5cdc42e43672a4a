/*
 * Runs the Alipay SDK's blocking payV2 call off the main thread, then wraps its map in PayResult
 * and hands it to the optional callback on the main dispatcher.
 */
package com.ixvonia.sdk.pay.alipay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AlipayUtil {
    fun pay(activity:Activity,orderInfo:String,result:((PayResult)->Unit)?) {
       GlobalScope.launch{
           val payTask = PayTask(activity)
           val payResult = PayResult(payTask.payV2(orderInfo, true))
           withContext(Dispatchers.Main) {
               result?.invoke(payResult)
           }
       }
    }
}
