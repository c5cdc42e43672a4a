/*
 * Routes an API result to a success callback. Three response wrapper types are unwrapped to their
 * data, and anything else passes whole. When params are given, the payload is wrapped with them in
 * a ParamsEntity. doError forwards only failures already of type ResponseThrowable.
 */
package com.ixvonia.sdk.service.util

import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.BaseTrackListResponse
import com.ixvonia.sdk.service.BaseTrackResponse
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.service.throwable.ResponseThrowable

object ResponseUtil {

    /**
     * 处理接口返回，成功
     */
     fun doSuccess(
        any: Any,
        success: ((data: Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?) {
        // Same as the four-argument form with no params, so the payload is never wrapped.
        doSuccess(any, null,success, error)
    }

    /**
     * 处理接口返回，成功
     */
    fun doSuccess(
        any: Any,params: HashMap<String, out Any?>?,
        success: ((data: Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?) {
        when (any) {
            //需要剥壳返回
            is BaseResponse<*> -> {
                // With params, the unwrapped data, not the whole response, goes into ParamsEntity.
                if(params==null) success?.invoke(passThrough(any.data))
                else success?.invoke(ParamsEntity(any.data, params))
            }
            is BaseTrackResponse<*> -> {
                if(params==null) success?.invoke(passThrough(any.data))
                else success?.invoke(ParamsEntity(any.data, params))
            }
            is BaseTrackListResponse<*> -> {
                if(params==null) success?.invoke(passThrough(any.data))
                else success?.invoke(ParamsEntity(any.data, params))
            }
            else -> {
                // Results of no known wrapper type reach the callback unchanged.
                if(params==null) success?.invoke(any)
                else success?.invoke(ParamsEntity(any, params))
            }
        }
    }

    /**
     * The payload as it is, null included: the callbacks take Any, but a response without data has
     * always been handed on unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> passThrough(data: Any?): T = data as T

    /**
     * 处理接口返回，失败
     */
     fun doError(
        throwable: Throwable,
        error: ((ResponseThrowable) -> Unit)?) {
        // Any other Throwable returns without calling error.
        if (throwable is ResponseThrowable) {
            error?.invoke(throwable)
        }
    }

}
