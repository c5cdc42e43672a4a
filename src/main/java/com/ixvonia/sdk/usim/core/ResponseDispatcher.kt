/*
 * Routes results and failures to caller callbacks. BaseResponse objects are split on their result
 * code, other objects go straight to the success callback, and any throwable reaches the error
 * callback as a ResponseThrowable.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.exception.ResponseThrowable
import com.ixvonia.sdk.usim.core.exception.ServiceException
import com.ixvonia.sdk.usim.core.repository.BaseResponse
import com.ixvonia.sdk.utils.GsonUtils

import java.util.HashMap

object ResponseDispatcher {
    fun handleError(function1: ((ResponseThrowable) -> Unit)?, throwable: Throwable) {
        if (throwable is ResponseThrowable) {
            function1?.invoke(throwable)
        } else {
            // Any other throwable is turned into a ResponseThrowable by a JSON round trip through
            // GsonUtils. If that throws, the fallback wraps it with code 13011020 and its message,
            // or "Unknown error".
            try {
                val error = GsonUtils.fromJson(GsonUtils.toJson(throwable), ResponseThrowable::class.java)
                function1?.invoke(error)
            } catch (e: Exception) {
                e.printStackTrace()
                function1?.invoke(ResponseThrowable(throwable, 1006, "13011020", throwable.message ?: "Unknown error"))
            }
        }
    }

    fun dispatchResponse (
        any: Any,
        cachePacketIds: HashMap<*, *>?,
        needSpecialDispose: ((Any?) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        if (any is BaseResponse<*>) {
            // Handle the response if it is of type BaseResponse
            val response = any
            // When cachePacketIds is given, success data arrives wrapped in ParamsEntity2 together
            // with that map; otherwise the raw data is passed.
            if (cachePacketIds == null) {
                // Only resultCode 00000000 leads to the success callback. Any other code reaches
                // the error callback, with resultDesc and resultCode inside a ServiceException.
                if (response.resultCode == "00000000" ) {
                    needSpecialDispose?.invoke(response.data)
                } else {
                    error?.invoke(ResponseThrowable(ServiceException(response.resultDesc, response.resultCode), 1006, response.resultCode, response.resultDesc))
                }
            } else {
                if (response.resultCode == "00000000") {
                    needSpecialDispose?.invoke(ParamsEntity2(response.data, cachePacketIds))
                } else {
                    error?.invoke(ResponseThrowable(ServiceException(response.resultDesc, response.resultCode), 1006, response.resultCode, response.resultDesc))
                }
            }
        } else {
            // Handle the response if it is not of type BaseResponse
            if (cachePacketIds == null) {
                // Non-BaseResponse objects never reach the error callback.
                needSpecialDispose?.invoke(any)
            } else {
                needSpecialDispose?.invoke(ParamsEntity2(any, cachePacketIds))
            }
        }
    }

}
