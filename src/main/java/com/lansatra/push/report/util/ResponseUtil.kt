/*
 * Routes the outcome of a request to the caller's callbacks. On success, BaseResponse data is
 * unwrapped and is paired with the request params in a ParamsEntity when params are given. On
 * failure, the error goes on as a ResponseThrowable, and other throwables are converted first.
 */
package com.lansatra.push.report.util

import com.lansatra.push.report.api.base.BaseResponse
import com.lansatra.push.report.api.entity.ParamsEntity
import com.lansatra.push.report.api.exception.ResponseThrowable

object ResponseUtil {

    /**
     * 请求成功
     * 统一处理请求返回结果
     * */
    fun doSuccess(any: Any, success: ((Any?) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        // This overload has no params; error is passed along, but the success path never calls it.
        doSuccess(any, null, success, error)
    }

    /**
     * 请求成功
     * 统一处理请求返回结果
     * */
    fun doSuccess(any: Any, params: HashMap<String,Any?>?,
                  success: ((Any?) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        when {
            any is BaseResponse<*> -> {
                // With params, the callback gets a ParamsEntity of the data and the params;
                // without them, it gets the data alone, which may be null.
                params?.let {
                    success?.invoke(ParamsEntity(any.data,it))
                } ?: let {
                    success?.invoke(passThrough(any.data))
                }
            }
            else -> {
                params?.let {
                    success?.invoke(ParamsEntity(any,it))
                } ?: let {
                    success?.invoke(any)
                }
            }
        }
    }

    /**
     * 请求异常
     * */
    fun doError(throwable: Throwable, error: ((ResponseThrowable) -> Unit)?) {
        when (throwable) {
            is ResponseThrowable -> {
                error?.invoke(throwable)
            }
            else -> {
                error?.invoke(ResponseThrowable.handleThrowable(throwable))
            }
        }
    }

    /** A reply without data reaches the callback as it came (null). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> passThrough(data: Any?): T = data as T
}
