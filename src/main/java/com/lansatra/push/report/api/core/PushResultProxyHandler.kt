/*
 * Calls the target first and then post-processes its result by method name. For rawData, the
 * result is logged and IDR currency fields in the result text are turned back into Rp. For error,
 * the Throwable is converted into a ResponseThrowable or RetryException. For parseData, a
 * BaseResponse whose result code is not 00000000 is raised as ServiceException. Results of all
 * other methods are returned unchanged.
 */
package com.lansatra.push.report.api.core

import com.lansatra.push.report.api.base.BaseResponse
import com.lansatra.push.report.api.exception.ResponseThrowable
import com.lansatra.push.report.api.exception.ServiceException
import com.ixvonia.log.ULog
import com.ixvonia.net.exception.RetryException
import com.ixvonia.net.proxy.BaseResultProxyHandler
import java.lang.reflect.Method

class PushResultProxyHandler : BaseResultProxyHandler() {

    /**
     * 请求方法字串
     * 获取本地语言
     */
    private val EXTRA_API_GET_I18N = "get_i18n"

    /**
     * 获取当前状态和设备IMEI
     */
    private val EXTRA_API_GET_IMEI_AND_WAN_LINK = "goform/getImeiAndWanLink"

    override fun invoke(proxy: Any, method: Method?, args: Array<Any>?): Any? {
        // Without arguments the target is called once without them.
        var result = if (args != null) {
            method?.invoke(target, *args)
        } else {
            null
        }

        if (args == null) {
            result = method?.invoke(target)
        }

        when (method?.name) {
            "rawData" -> {
                val url = args?.get(0)
                if (url == null || url.toString().contains(EXTRA_API_GET_I18N) || url.toString().contains(EXTRA_API_GET_IMEI_AND_WAN_LINK)) {
                    ULog.i("push url:$url\nresult1:$result")
                } else {
                    ULog.i("push url:$url\nresult1:$result")
                }
                // Reverses the request-side rewrite on the result's string form, so
                // {"currencyType":"IDR"} becomes {"currencyType":"Rp"}, and payCurrencyType
                // likewise. currencyCode is not changed back, and a result with neither match
                // falls through unchanged.
                if (result.toString().contains("\"currencyType\":\"IDR\"") || result.toString().contains("\"payCurrencyType\":\"IDR\"")) {
                    return result.toString().replace("\"currencyType\":\"IDR\"", "\"currencyType\":\"Rp\"").replace("\"payCurrencyType\":\"IDR\"", "\"payCurrencyType\":\"Rp\"")
                }
            }
            "error" -> {
                val url = args?.get(0)
                // The error method's result is used as a Throwable for both logging and mapping.
                val throwable = result as Throwable
                ULog.i("push url:$url\nerror:$throwable")

                // A ServiceException keeps its resultCode inside a ResponseThrowable with code
                // 1006. Any other throwable is mapped by handleThrowable.
                return when (result) {
                    is ServiceException -> ResponseThrowable(result, 1006, result.resultCode, "Server exception")
                    else -> {
                        val ret = ResponseThrowable.handleThrowable(throwable)
                        // A mapped code of 1005 is wrapped in a RetryException with arguments 1
                        // and 3L plus the mapped message. Any other code returns the
                        // ResponseThrowable itself.
                        if (ret.code == 1005) {
                            RetryException(ret, 1, 3L,  ret.msg!!)
                        } else {
                            ret
                        }
                    }
                }
            }
            "parseData" -> {
                if (result is BaseResponse<*>) {
                    // Only "00000000" counts as success. Any other code, including null, is thrown
                    // with the response's description, code and data, so callers get the exception
                    // instead of the object.
                    if (result.resultCode != "00000000") {
                        throw ServiceException(result.resultDesc, result.resultCode, result.data)
                    }
                }
            }
        }

        // This is reached by rawData without an IDR match, by a successful parseData and by any
        // other method name.
        return result
    }

}
