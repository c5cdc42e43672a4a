/*
 * Turns optional success and error callbacks into an (Any)->Unit handler. Each response goes to
 * one of two ResponseUtil.doSuccess overloads, chosen by the responseWithParams flag.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil
import java.util.HashMap

internal class QueryDictionaryValueListInfoSuccess(private val responseWithParams: Boolean?,
                                                                                 private val params :HashMap<String, Any?>?,
                                                                                 private val success:((Any?)->Unit)?,
                                                                                 private val error: ((e: ResponseThrowable) -> Unit)?) : (Any)->Unit{
    override fun invoke(response: Any) {
        // Comparing with == true makes the nullable flag act as false when it is null. For
        // example, a flag of null calls doSuccess(response, success, error), and the params map is
        // not forwarded.
        if (responseWithParams == true){
            ResponseUtil.doSuccess(response,params,success,error)
        }else{
            ResponseUtil.doSuccess(response,success,error)
        }
    }
}
