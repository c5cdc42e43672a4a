/*
 * Wraps network request calls. Before each call it sets a Cookie header obtained through
 * CookieUtils from the logger, logs the URL, method, headers and body, and then forwards the call
 * to the target. A call whose first argument is not request data is logged with its raw arguments.
 * A failure while preparing or logging is logged at error level and does not stop the call.
 */
package com.ixvonia.sdk.usim.core

import android.util.Log

import com.ixvonia.net.adapter.NetAdapterData
import com.ixvonia.net.proxy.BaseRequestProxyHandler
import com.ixvonia.sdk.usim.core.util.CookieUtils
import com.ixvonia.sdk.utils.GsonUtils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal class RequestLoggingProxyHandler(
    private val configService: SimLogger
) : BaseRequestProxyHandler() {
    private val logEnabled = true

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        try {
            val request = args?.get(0)
            if (request is NetAdapterData) {
                val netAdapterData = request as NetAdapterData
                // 添加本地header Cookie
                val headers = netAdapterData.headers ?: HashMap()
                headers["Cookie"] = CookieUtils.getCookie(configService)
                netAdapterData.headers = headers
                if (logEnabled) {
                    configService.log(
                        "request url:${netAdapterData.url},method:${method?.name},headers:${
                            GsonUtils.toJson(
                                netAdapterData.headers
                            )
                        },body:${GsonUtils.toJson(netAdapterData.params)}",
                        Log.DEBUG,
                        false
                    )
                }
            } else if (logEnabled) {
                configService.log(
                    "request:${
                        args?.get(
                            0
                        )
                    },method:${method?.name},args:${if (args == null) null else GsonUtils.toJson(args)}",
                    Log.DEBUG,
                    false
                )
            }

        } catch (e: Exception) {
            configService.log("request error:${e.message}", Log.ERROR, false)
        }
        // This runs outside the try block, so exceptions from the target itself still reach the
        // caller, wrapped by reflection in InvocationTargetException. Null args invoke the method
        // with no parameters.
        return if (args == null) {
            method?.invoke(target)
        } else {
            method?.invoke(target, *args)
        }
    }

}
