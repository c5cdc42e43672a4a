package com.ixvonia.sdk.service.bss

import com.ixvonia.sdk.service.BaseResponse

/**
 * A response handed back together with the request params it was sent with (used when the
 * caller asks for responseWithParams). response is null when the body was not a BaseResponse.
 */
class ResponseWithParams<T>(
    val params: HashMap<String, Any?>,
    val response: BaseResponse<T>?
)
