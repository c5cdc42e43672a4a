/*
 * Unpacks request results and errors before handing them to caller callbacks. doSuccess strips the
 * three known response wrappers down to their data, optionally pairing it with the request params
 * in a ParamsEntity, and passes other objects on unchanged. doError turns any Throwable into this
 * module's ResponseThrowable by passing it, converting it, copying it through JSON, or wrapping it
 * with a service-error code.
 */
package com.ixvonia.sdk.tracker.util

import com.ixvonia.sdk.tracker.base.BaseResponse
import com.ixvonia.sdk.tracker.base.BaseTrackListResponse
import com.ixvonia.sdk.tracker.base.BaseTrackResponse
import com.ixvonia.sdk.tracker.bean.ParamsEntity
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils

/**
 * 请求解包工具类
 */
object ResponseUtil {

    /**
     * 请求成功回传
     */
    @JvmStatic
    fun doSuccess(any: Any, success: ((Any) -> Unit)?, error: ((ResponseThrowable) -> Unit)?) {
        doSuccess(any, null, success, error)
    }

    @JvmStatic
    fun doSuccess(
        any: Any,
        params: HashMap<String, Any>?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ) {

        // With null params, success gets the data alone, which may be null; otherwise it gets a
        // ParamsEntity of data and params. Checks run in this order, so a BaseResponse never
        // reaches the later branches.
        if (any is BaseResponse<*>) {
            //判断不同的解包方式
            if (params == null) {
                success?.invoke(passThrough(any.data))
            } else {
                success?.invoke(ParamsEntity(any.data, params))
            }
        } else if (any is BaseTrackResponse<*>) {
            //判断不同的解包方式
            if (params == null) {
                success?.invoke(passThrough(any.data))
            } else {
                success?.invoke(ParamsEntity(any.data, params))
            }
        } else if (any is BaseTrackListResponse<*>) {
            //判断不同的解包方式
            if (params == null) {
                success?.invoke(passThrough(any.data))
            } else {
                success?.invoke(ParamsEntity(any.data, params))
            }
        } else {
            if (params == null) {
                success?.invoke(any)
            } else {
                success?.invoke(ParamsEntity(any, params))
            }
        }
    }

    /**
     * The payload as it is, null included: a response without data is handed on as null, which
     * the callers' null checks expect.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> passThrough(data: Any?): T = data as T

    /**
     * 请求失败回传
     */
    @JvmStatic
    fun doError(
        throwable: Throwable,
        error: ((ResponseThrowable) -> Unit)?
    ) {
        if (throwable is ResponseThrowable) {
            error?.invoke(throwable)
        } else if (throwable is com.ixvonia.sdk.service.throwable.ResponseThrowable) {
            // Keeps code, subCode and msg, and uses the original throwable as the cause when it
            // has none.
            error?.invoke(ResponseThrowable(throwable.cause ?: throwable, throwable.code, throwable.subCode, throwable.msg))
        } else {
            try {
                // Serialises the throwable and reads it back as ResponseThrowable, so only fields
                // shared by both JSON shapes carry over.
                val responseThrowable =
                    GsonUtils.fromJson<ResponseThrowable>(GsonUtils.toJson(throwable), ResponseThrowable::class.java)
                error?.invoke(responseThrowable)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the round trip throws, wraps the throwable with Error.SERVICE_ERROR's code
                // and value and its message, or "Unknown error" when the message is null.
                error?.invoke(
                    ResponseThrowable(
                        throwable, Error.SERVICE_ERROR.code, Error.SERVICE_ERROR.value,
                        throwable.message ?: "Unknown error"
                    )
                )
            }
        }
    }
}
