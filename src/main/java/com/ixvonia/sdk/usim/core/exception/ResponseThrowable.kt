/*
 * Wraps a cause throwable with an optional numeric code and message, plus an optional string
 * sub-code that only the secondary constructor sets.
 */
package com.ixvonia.sdk.usim.core.exception

class ResponseThrowable constructor(e: Throwable, val code: Int?, val msg: String?) : Throwable(e) {

    //子错误码
    var subCode: String? = null

    /**
     * 请求错误
     */
    constructor(e: Throwable, code: Int?, subResultCode: String?, msg: String?) : this(e, code, msg) {
        // The primary constructor leaves subCode null.
        this.subCode = subResultCode
    }

    /**
     * Numeric categories from 1000 to 1007 for the code field; nothing here enforces them.
     */
    companion object {
        //未知错误
        const val UNKNOWN = 1000

        //解析错误
        const val PARSE_ERROR = 1001

        //网络错误
        const val CONNECT_ERROR = 1002

        //协议出错
        const val HTTP_ERROR = 1003

        //证书出错
        const val SSL_ERROR = 1004

        //连接超时
        const val TIMEOUT_ERROR = 1005

        //调用错误，业务错误
        const val SERVICE_ERROR = 1006

        //支付错误
        const val PAY_ERROR = 1007
    }
}
