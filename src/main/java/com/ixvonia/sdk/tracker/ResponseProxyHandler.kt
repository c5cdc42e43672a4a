/*
 * Intercepts calls on a network result handler, forwards each to target, and post-processes the
 * result by method name. rawData results are logged with access tokens masked, and their IDR
 * currency fields are rewritten to Rp. parseData results whose code marks failure become a
 * ServiceException. error results are logged and converted to a ResponseThrowable, which is
 * wrapped in a RetryException when its code is 1005.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.net.exception.RetryException
import com.ixvonia.net.proxy.BaseResultProxyHandler
import com.ixvonia.sdk.tracker.base.BaseResponse
import com.ixvonia.sdk.tracker.base.BaseTrackResponse
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.error.ServiceException
import com.ixvonia.sdk.tracker.log.LogLevel
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ResponseProxyHandler : BaseResultProxyHandler() {
    /**
     * Checked against the rawData request URL before logging.
     */
    @JvmField
    val excludedUrlKeyword = "get_i18n"

    /**
     * The target is called with args when both args and method are present. Missing args lead to
     * a call without arguments.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // The target call happens first, and each branch below works on its result.
        var returnValue:Any? = null
        if(args != null&& method!=null){
            returnValue = method.invoke(target, *args)
        }
        if(args == null) {
            returnValue = method?.invoke(target)
        }
        when(method?.name){
            "rawData" -> {
                // The first argument is treated as the request URL and logged with its
                // access_token value masked.
                val url = args?.get(0)
                if (url != null && !url.toString().contains(excludedUrlKeyword)) {
                    val sb = ("@                                 \n/*****************************net response*********************************/\nrequest url: ${maskAccessToken(url)}\nresult:\n$returnValue\n/***************************************************************************/\n                    ").trimIndent()
                    TagLogger.log(RequestLogProxy::class.java, LogLevel.INFO, sb)
                } else {
                    val sb = ("@                                 \n/*****************************net response*********************************/\nrequest url: ${maskAccessToken(url)}\nresult:\n$returnValue\n/***************************************************************************/\n                    ").trimIndent()
                    TagLogger.log(RequestLogProxy::class.java, LogLevel.INFO, sb)
                }

                // Matching needs the exact text "currencyType":"IDR" with no spaces, and both
                // replacements run once either key matches. For example, {"payCurrencyType":"IDR"}
                // becomes {"payCurrencyType":"Rp"} and is returned as a String in place of the
                // original value.
                if (returnValue.toString().contains("\"currencyType\":\"IDR\"") ||returnValue.toString().contains("\"payCurrencyType\":\"IDR\"")) {
                    return returnValue.toString().replace("\"currencyType\":\"IDR\"",
                        "\"currencyType\":\"Rp\"")
                        .replace("\"payCurrencyType\":\"IDR\"", "\"payCurrencyType\":\"Rp\"")
                }

            }

            "parseData" -> {

                // BaseResponse is checked before BaseTrackResponse. Any resultCode other than
                // "00000000", null included, throws a ServiceException carrying resultDesc, the
                // code and data.
                if (returnValue is BaseResponse<*>) {
                    returnValue.apply {
                        if (resultCode != "00000000") {
                            throw ServiceException(
                                resultDesc,
                                resultCode,
                                returnValue.data
                            )
                        }
                    }
                }else if (returnValue is BaseTrackResponse<*>) {
                    returnValue.apply {
                        // Any code but 0 fails; a null code also fails and reaches
                        // ServiceException as a null string.
                        if (returnValue.code != 0) {
                            throw ServiceException(
                                returnValue.tip,
                                returnValue.code?.toString(),
                                returnValue.data
                            )
                        }
                    }
                }
            }

            "error" -> {
                val url = args?.get(0)
                // The target's return value must be a Throwable here, or this cast throws
                // ClassCastException.
                val sb = ("@                                 \n/*****************************net response*********************************/\nrequest url: ${maskAccessToken(url)}\nerror:${returnValue as Throwable}\n/***************************************************************************/\n                    ").trimIndent()
                log(LogLevel.ERROR, RequestLogProxy::class.java.simpleName, sb, returnValue)
                // The ResponseThrowable's code decides retrying, and a null code means no retry.
                val re = ResponseThrowable.handleThrowable(returnValue)
                re.code?.apply {
                    // 1005 marks a network timeout; such requests are retried
                    if (this == 1005) {
                       return RetryException(re,1,3L,re.msg)
                    }
                }
                // All other errors come back as the plain ResponseThrowable.
                return re
            }
        }
        // rawData results without IDR fields, successful parseData results, and results of every
        // other method come back unchanged.
        return returnValue
    }

    // Hides access tokens that a request URL carries as a query parameter
    private fun maskAccessToken(url: Any?): String =
        url.toString().replace(Regex("access_token=[^&]*"), "access_token=***")

}
