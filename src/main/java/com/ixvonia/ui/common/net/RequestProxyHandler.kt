/*
 * Acts as the invocation handler of a dynamic proxy and prepares each request before forwarding it
 * to getTarget(). When the first argument is NetAdapterData, it merges the stored cookie into the
 * headers and rewrites "Rp" to "IDR" in three currency params. It then logs the URL and the params
 * as JSON. Any exception during this step is logged and swallowed, so the real method still runs
 * with whatever changes were already applied.
 */
package com.ixvonia.ui.common.net

import com.google.gson.Gson
import com.ixvonia.log.ULog
import com.ixvonia.net.adapter.NetAdapterData
import com.ixvonia.net.proxy.BaseRequestProxyHandler
import com.ixvonia.ui.common.util.CookieUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.HashMap

class RequestProxyHandler: BaseRequestProxyHandler() {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        try {
            // An empty args array makes get(0) throw, which the catch logs before the call is
            // forwarded.
            val arg = args?.get(0)
            if (arg != null && arg is NetAdapterData) {
                val  adapterData:NetAdapterData = arg as NetAdapterData
                // A missing header map is replaced with a new one and assigned back below, so the
                // cookie reaches the request.
                var headers: HashMap<String,Any?> = adapterData.headers ?: HashMap<String, Any?>()
                val cookie2 = headers["Cookie"]
                val cookie = CookieUtils.getCookie()
                // The stored cookie comes first. For example, stored "a=1" with an existing header
                // "b=2" becomes "a=1;b=2".
                if(cookie2 != null && cookie2.toString().length >0){
                    headers["Cookie"] = cookie + ";" + cookie2
                }else{
                    headers["Cookie"] = cookie
                }
                adapterData.headers = headers
                //端上对卢比币种做兼容
                if(adapterData.params != null
                    && adapterData.params!!["currencyType"] != null
                    && adapterData.params!!["currencyType"] == "Rp" ){
                    adapterData.params?.put("currencyType", "IDR")
                }
                if(adapterData.params != null
                    && adapterData.params!!["payCurrencyType"] != null
                    && adapterData.params!!["payCurrencyType"] == "Rp" ){
                    adapterData.params?.put("payCurrencyType", "IDR")
                }
                if(adapterData.params != null
                    && adapterData.params!!["currencyCode"] != null
                    && adapterData.params!!["currencyCode"] == "Rp" ){
                    adapterData.params?.put("currencyCode", "IDR")
                }
                // Serialized after the currency rewrite, so the log shows "IDR" rather than "Rp".
                val params = Gson().toJson(adapterData.params)
                ULog.i( "request url:${adapterData.url} , params:$params method:${method?.name}")
            }else {
                ULog.i( "request:${args?.get(0)} method:${method?.name}")
            }
        } catch (e: Exception) {
            ULog.e(  "request error:${e.message}")
        }
        // The args are spread into the target's method. Exceptions from the target are not caught
        // here and reach the caller.
        return if (args != null) {
            method?.invoke(getTarget(),*args)
        } else {
            method?.invoke(getTarget())
        }
    }
}
