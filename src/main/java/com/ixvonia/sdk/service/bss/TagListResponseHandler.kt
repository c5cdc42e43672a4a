/*
 * Passes raw response data with its success and error callbacks to ResponseUtil.doSuccess; request
 * params are never included.
 */
package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.util.ResponseUtil

class TagListResponseHandler(
        val success: (data: Any) -> Unit,
        val error: (error: ResponseThrowable) -> Unit
) : (Any) -> Unit {
    override fun invoke(data: Any) {
        ResponseUtil.doSuccess(data, success, error)
    }
}
