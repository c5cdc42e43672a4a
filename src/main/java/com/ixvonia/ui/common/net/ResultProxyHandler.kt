/*
 * Forwards each proxied call to the wrapped target and then post-processes the results of three
 * methods by name. For "rawData" it logs the URL and result, and rewrites IDR currency fields in
 * the returned text to Rp. For "error" it turns the target's throwable into a response throwable,
 * and wraps code 1005 in a RetryException. For "parseData" it throws a ServiceException when the
 * parsed response carries a non-success code. Any other method's result is returned unchanged.
 */
package com.ixvonia.ui.common.net

import android.util.Log
import com.ixvonia.log.ULog
import com.ixvonia.net.exception.RetryException
import com.ixvonia.net.proxy.BaseResultProxyHandler
import com.ixvonia.sdk.base.BaseResponse
import com.ixvonia.sdk.base.BaseTrackResponse
import com.ixvonia.sdk.common.Common
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.error.ServiceException
import com.ixvonia.ui.common.R
import java.lang.reflect.Method

class ResultProxyHandler : BaseResultProxyHandler() {
    /**
     * Requests whose URL contains either of these fragments are logged through android Log instead
     * of ULog.
     */
    private val EXTRA_API_GET_I18N = "get_i18n"
    private val EXTRA_API_GET_IMEI_AND_WAN_LINK = "goform/getImeiAndWanLink"

    /**
     * Calls the target with the spread arguments, or with none when args is null. If method is
     * null, the target is not called, and null is returned.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        var result: Any? = null
        if (args != null && method != null) {
            result = method.invoke(target, *args)
        }
        if (args == null && method != null) {
            result = method.invoke(target)
        }

        if (method != null) {
            when (method.name) {
                "rawData" -> {
                    val url = args?.get(0)
                    // Only the first argument is read as the URL. For example, a URL containing
                    // "get_i18n" or a null URL goes to the else branch.
                    if (url != null && !url.toString().contains(EXTRA_API_GET_I18N)
                        && !url.toString().contains(EXTRA_API_GET_IMEI_AND_WAN_LINK)) {
                        ULog.i("url:$url\nresult1:$result")
                    } else {
                        Log.i("ResultProxyHandler", "url:$url\nresult1:$result")
                    }
                    // Works on the result's text form. For example, {"currencyType":"IDR"} is
                    // returned as {"currencyType":"Rp"}. When neither field holds IDR, control
                    // falls through and the original result object is returned.
                    if (result.toString().contains("\"currencyType\":\"IDR\"")
                        || result.toString().contains("\"payCurrencyType\":\"IDR\"")) {
                        return "$result".replace(
                            "\"currencyType\":\"IDR\"",
                            "\"currencyType\":\"Rp\""
                        ).replace(
                            "\"payCurrencyType\":\"IDR\"",
                            "\"payCurrencyType\":\"Rp\""
                        )
                    }
                }
                "error" -> {
                    // The target's error method must return a Throwable. A null or other value
                    // makes this cast throw.
                    val e = result as Throwable
                    ULog.i("url:${args?.get(0)}\nerror:$e")
                    // Only the tracker ServiceException gets code 1006, its own resultCode and a
                    // localized message. The message is null when Common has no context.
                    if (result is ServiceException) {
                        return ResponseThrowable(
                            e,
                            1006,
                            result.resultCode,
                            Common.getContext()?.resources?.getString(R.string.sdk_service_error_service)
                        )
                    }
                    // Every other throwable is classified by handleThrowable, and that result is
                    // returned unless its code is 1005.
                    val re = com.ixvonia.sdk.exception.ResponseThrowable
                        .handleThrowable(e)
                    // A 1005 result is wrapped in a RetryException built with 1, 3 and the
                    // original message.
                    if (re.code == 1005) {
                        return RetryException(
                            re as Throwable,
                            1,
                            3,
                            re.msg
                        )
                    }
                    return re
                }
                "parseData" -> {
                    // The three response types are checked in order. An unrecognised type passes
                    // through without a check.
                    if (result is BaseResponse<*>) {
                        // Any resultCode other than this exact string throws, which carries the
                        // description, code and data to the caller.
                        if (result.resultCode != "00000000") {
                            throw com.ixvonia.sdk.exception.ServiceException(
                                result.resultDesc,
                                result.resultCode,
                                result.data
                            )
                        }
                    } else if (result is BaseTrackResponse<*>) {
                        // A null code also throws. In that case the exception's code string is
                        // null.
                        if (result.code == null || result.code != 0) {
                            throw com.ixvonia.sdk.exception.ServiceException(
                                result.tip,
                                result.code?.toString(),
                                result.data
                            )
                        }
                    } else if (result is com.ixvonia.sdk.tracker.base.BaseTrackResponse<*>) {
                        // Same rule as above, but this response type throws the tracker
                        // ServiceException.
                        if (result.code == null || result.code != 0) {
                            throw ServiceException(
                                result.tip,
                                result.code?.toString(),
                                result.data
                            )
                        }
                    }
                }
            }
        }
        return result
    }
}
