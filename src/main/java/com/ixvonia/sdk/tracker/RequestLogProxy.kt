/*
 * Intercepts network-request calls before forwarding them to the proxied target. When the first
 * argument is NetAdapterData, it adds the stored cookie as a header, rewrites three currency
 * parameters from "Rp" to "IDR", and logs the request with the cookie masked; any other argument
 * is logged as is. Exceptions thrown while preparing or logging are logged and swallowed, so the
 * target method is still invoked.
 */
package com.ixvonia.sdk.tracker

import com.google.gson.GsonBuilder
import com.ixvonia.net.adapter.NetAdapterData
import com.ixvonia.net.proxy.BaseRequestProxyHandler
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.util.CookieUtils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.HashMap

import kotlin.text.trimIndent

class RequestLogProxy : BaseRequestProxyHandler() {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        try {
            // With an empty args array this throws, which the catch below logs before the call is
            // still forwarded.
            val arg = args?.get(0)
            if (arg == null || arg !is NetAdapterData) {
                log(
                    level = LogLevel.INFO,
                    tag = RequestLogProxy::class.java.simpleName,
                    msg = """
                        @                                 
                        /*****************************net request*********************************/
                        request: ${args?.get(0)}
                        method:${method?.name}
                        /***************************************************************************/
                    """.trimIndent()
                )
            } else {
                val cookie = CookieUtils.getCookie()
                // When the request has no headers, a new map is created and assigned back to
                // arg.headers, so the cookie reaches the forwarded request.
                var headers = arg.headers ?: HashMap()
                headers["Cookie"] = cookie
                arg.headers = headers
                val params = arg.params
                // The same rule is applied to currencyType, payCurrencyType and currencyCode. For
                // example, currencyType = "Rp" becomes "IDR", while any other value, or a missing
                // key, is left unchanged.
                if (params != null && params["currencyType"] != null && params["currencyType"] == "Rp") {
                    arg.params?.put("currencyType", "IDR")
                }
                if (params != null && params["payCurrencyType"] != null && params["payCurrencyType"] == "Rp") {
                    arg.params?.put("payCurrencyType", "IDR")
                }
                if (params != null && params["currencyCode"] != null && params["currencyCode"] == "Rp") {
                    arg.params?.put("currencyCode", "IDR")
                }
                // the session cookie is masked before it is written to the log
                val loggedHeaders = HashMap(headers)
                if (loggedHeaders["Cookie"] != null) {
                    loggedHeaders["Cookie"] = "***"
                }
                log(
                    level = LogLevel.INFO,
                    tag = RequestLogProxy::class.java.simpleName,
                    msg = """
                        @                                 
                        /*****************************net request*********************************/
                        request url: ${arg.url}
                        cookie: ${loggedHeaders["Cookie"]}
                        headers: ${GsonBuilder().create().toJson(loggedHeaders)}
                        request params:                     
                         ${GsonBuilder().create().toJson(arg.params)}              
                        method: ${method?.name}
                        /***************************************************************************/
                    """.trimIndent()
                )
            }
        } catch (e: Exception) {
            // Only failures inside the try are caught here. An InvocationTargetException from the
            // target call below propagates to the caller.
            log(
                level = LogLevel.ERROR,
                tag = RequestLogProxy::class.java.simpleName,
                msg = "request error:${e.message}",
                throwable = e
            )
        }

        // args is null for methods without parameters, so the target is then invoked with no
        // arguments.
        return if (args != null) {
            method?.invoke(target, *args)
        } else {
            method?.invoke(target)
        }
    }


}
