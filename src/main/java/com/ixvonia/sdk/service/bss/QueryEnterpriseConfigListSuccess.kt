/*
 * Turns optional success and error callbacks into an (Any)->Unit handler. The responseWithParams
 * flag decides which ResponseUtil.doSuccess overload receives each response.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil
import java.util.HashMap

internal class QueryEnterpriseConfigListSuccess(
        private val responseWithParams: Boolean?,
        private val params :HashMap<String, Any?>?,
        private val success:((Any)->Unit)?,
        private val error: ((e: ResponseThrowable) -> Unit)? ) :(Any)->Unit{
    override fun invoke(response: Any) {
        // Only an explicit true forwards params. A null or false flag uses the three-argument
        // call.
        if (responseWithParams == true){
            ResponseUtil.doSuccess(response,params,success,error)
        }else{
            ResponseUtil.doSuccess(response,success,error)
        }
    }
}
