/*
 * Starts UnionPayActivity with the transaction number tn and routes its String result to the
 * caller through RESULT, which is set only when empty.
 */
package com.ixvonia.sdk.pay.unionpay

import android.content.Context
import android.content.Intent

object UnionPayUtil{
    internal var RESULT:((String)->Unit)? = null
    fun pay(context: Context,tn:String, result: ((String) -> Unit)?=null){
        if(RESULT==null) {
            RESULT = {
                result?.invoke(it)
            }
        }
        val intent = Intent(context, UnionPayActivity::class.java)
        intent.putExtra("tn", tn)
        context.startActivity(intent)

    }

}
