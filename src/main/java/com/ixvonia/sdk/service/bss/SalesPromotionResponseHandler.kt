/*
 * Forwards raw response data to ResponseUtil.doSuccess, adding request params only when asked;
 * both callbacks may be null.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

class SalesPromotionResponseHandler(
        val responseWithParams: Boolean?,
        val params: HashMap<String, Any?>,
        val success: ((data: Any) -> Unit)?,
        val error: ((error: ResponseThrowable) -> Unit)?
) : (Any) -> Unit {
    /**
     * Null callbacks go to ResponseUtil.doSuccess as they are; a null responseWithParams picks the
     * overload without params.
     */
    override fun invoke(data: Any) {
        if (responseWithParams == true)
            ResponseUtil.doSuccess(data, params, success, error)
        else
            ResponseUtil.doSuccess(data, success, error)
    }
}
