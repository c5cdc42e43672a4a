/*
 * Acts as an (Any)->Unit function that hands a successful result to ResponseUtil.doSuccess with
 * the caller's success and error callbacks. It adds the stored params only when the flag asks for
 * them.
 */
package com.ixvonia.sdk.service.device

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

 internal class GetFencesSuccessHandler(private val responseWithParams:Boolean?,private val params:java.util.HashMap<String,Any>,private val success:((value:Any)->Unit),
                                             private val error:((value:ResponseThrowable)->Unit)): (Any) -> Unit{

    override fun invoke(it: Any) {
        // Only an explicit true picks the overload with params; both false and null take the plain
        // one.
        if(responseWithParams==true){
            ResponseUtil.doSuccess(it,params,success,error)
        }else{
            ResponseUtil.doSuccess(it,success,error)
        }

    }

}
