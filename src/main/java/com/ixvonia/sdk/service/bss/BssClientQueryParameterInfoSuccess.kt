/*
 * Has no flag. Every response is passed to ResponseUtil.doSuccess together with the params map and
 * the nullable success and error callbacks.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

import java.util.HashMap

class BssClientQueryParameterInfoSuccess(private val params: HashMap<String, Any?>,
                                         private val success: ((Any) -> Unit)?,
                                         private val error: ((ResponseThrowable) -> Unit)? ) : (Any) -> Unit  {
    override fun invoke(response: Any) {
        ResponseUtil.doSuccess(response, params, success, error)
    }

}
