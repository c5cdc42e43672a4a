/*
 * Logs and adjusts each proxied request before the target method runs. When the first argument is
 * NetAdapterData, the listener's cookie is placed in front of any existing Cookie header, and the
 * value "Rp" is rewritten to "IDR" under three parameter keys. A failure in this step is logged
 * and ignored. The target is then invoked with the same argument array, which carries the changes
 * made in place.
 */
package com.lansatra.push.report.api.core

import com.lansatra.push.report.PushListener
import com.google.gson.Gson
import com.ixvonia.log.ULog
import com.ixvonia.net.adapter.NetAdapterData
import com.ixvonia.net.proxy.BaseRequestProxyHandler
import java.lang.reflect.Method

class PushRequestProxyHandler(val pushListener: PushListener?) : BaseRequestProxyHandler() {

    override fun invoke(proxy: Any, method: Method?, args: Array<Any>?): Any? {
        try {
            when (args?.get(0)) {
                is NetAdapterData -> {
                    val netAdapterData = args[0] as NetAdapterData
                    // A missing header map is replaced by a new one, which is written back to the
                    // request data below.
                    val header = (netAdapterData.headers ?: hashMapOf())
                    val oldCookie = header["Cookie"]
                    // With no listener or no cookie, the new part is empty. For example, listener
                    // cookie "a=1" and existing "b=2" give "a=1;b=2", while an empty old cookie
                    // gives just "a=1".
                    val newCookie = pushListener?.getCookie() ?: ""
                    if (oldCookie != null && oldCookie.toString().isNotEmpty()) {
                        header["Cookie"] = "$newCookie;$oldCookie"
                    } else {
                        header["Cookie"] = newCookie
                    }
                    netAdapterData.headers = header

                    // Only an exact "Rp" value changes, and other values or missing keys are left
                    // alone. The same check repeats for payCurrencyType and currencyCode.
                    netAdapterData.params?.let {
                        it["currencyType"]?.let { currencyType->
                            if (currencyType == "Rp") {
                                netAdapterData.params!!["currencyType"] = "IDR"
                            }
                        }
                    }

                    netAdapterData.params?.let {
                        it["payCurrencyType"]?.let { currencyType->
                            if (currencyType == "Rp") {
                                netAdapterData.params!!["payCurrencyType"] = "IDR"
                            }
                        }
                    }

                    netAdapterData.params?.let {
                        it["currencyCode"]?.let { currencyType->
                            if (currencyType == "Rp") {
                                netAdapterData.params!!["currencyCode"] = "IDR"
                            }
                        }
                    }

                    // Serializes the params only for the log line. Gson writes null params as
                    // "null".
                    val params = Gson().toJson(netAdapterData.params)
                    ULog.i("push request url:${netAdapterData.url} , params:$params method:${method?.name}")
                }
                else -> {
                    ULog.i("push request:${args?.get(0)} method:${method?.name}")
                }
            }
        } catch (e: Exception) {
            // Catches any exception above, including an empty args array at get(0), so a failure
            // here does not stop the call below.
            ULog.e("push request error:${e.message}")
        }

        // Passes the original array, so the target sees the NetAdapterData as modified above.
        return if (args != null) {
            method?.invoke(target, *args)
        } else {
            method?.invoke(target)
        }
    }
}
