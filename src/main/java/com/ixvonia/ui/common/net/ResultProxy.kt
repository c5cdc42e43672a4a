/*
 * Forwards each proxied call to target and post-processes the result by the called method's name.
 * A parseData result that is a BaseResponse with a resultCode other than 00000000 becomes a thrown
 * ServiceException. An error result is mapped through ResponseThrowable.handleThrowable and, for
 * code 1005, wrapped in a RetryException. rawData strings have IDR mapped back to Rp, reversing
 * the request-side rewrite. Results of any other method are returned as they are.
 */
package com.ixvonia.ui.common.net

import com.ixvonia.log.ULog
import com.ixvonia.net.exception.RetryException
import com.ixvonia.net.proxy.BaseResultProxy
import com.ixvonia.sdk.service.BaseResponse
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import java.lang.reflect.Method

class ResultProxy : BaseResultProxy() {

    @Throws(Throwable::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        var result: Any? = null
        if (args != null && method != null) {
            result = method.invoke(this.target, *args)
        }
        if (args == null && method != null) {
            result = method.invoke(target)
        }
        when (method?.name) {
            "parseData" -> {
                // A result that is not a BaseResponse passes through untouched, because as? yields
                // null.
                val data = result as? BaseResponse<*>
                data?.apply {
                    if (resultCode != "00000000") {
                        //属于BaseResponse的错误,抛出一个code=resultCode的Exception
                        throw ServiceException(resultDesc, resultCode, this.data)
                    }
                }
            }
            "error" -> {
                ULog.i("url:${args?.get(0)}" + "\nerror:" + result)
                //异常 ,返回一个 ResponseThrowable
                val throwable = ResponseThrowable.handleThrowable(result as Throwable)
                //code为1005时包装成RetryException进行重试
                if(throwable.code == 1005){
                    return RetryException(throwable,1,3,throwable.msg)
                }
                return throwable
            }
            "rawData" -> {
                ULog.i("url:${args?.get(0)}" + "\nresult:" + result?.toString())
                // Only currencyType and payCurrencyType are mapped back; currencyCode, which
                // requests also rewrite, stays IDR. Both replacements run whenever either key
                // appears.
                if(result.toString().contains("\"currencyType\":\"IDR\"") || result.toString().contains("\"payCurrencyType\":\"IDR\"")){
                    return result.toString()
                        .replace("\"currencyType\":\"IDR\"", "\"currencyType\":\"Rp\"")
                        .replace("\"payCurrencyType\":\"IDR\"", "\"payCurrencyType\":\"Rp\"")
                }
            }
        }
        // This is also reached with a null method, in which case result stays null.
        return result
    }

}
