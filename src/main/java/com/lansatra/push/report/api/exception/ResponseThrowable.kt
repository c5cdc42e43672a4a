/*
 * Turns any throwable raised during a network call into a ResponseThrowable. The result keeps the
 * original as its cause and adds an integer category code and a short message. The companion's
 * handleThrowable checks the exception type in a fixed order and picks the first matching
 * category. A ServiceException also passes its resultCode through as subCode.
 */
package com.lansatra.push.report.api.exception

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

class ResponseThrowable : Throwable {
    val code: Int?
    var subCode: String? = null
    val msg: String?

    internal constructor(e: Throwable, code: Int?, msg: String?) : super(e) {
        this.code = code
        this.msg = msg
    }

    internal constructor(e: Throwable, code: Int?, subResultCode: String?, msg: String?) : super(e) {
        this.code = code
        this.subCode = subResultCode
        this.msg = msg
    }

    companion object {
        const val UNKNOWN = 1000
        const val PARSE_ERROR = 1001
        const val CONNECT_ERROR = 1002
        const val HTTP_ERROR = 1003
        const val SSL_ERROR = 1004
        const val TIMEOUT_ERROR = 1005
        const val SERVICE_ERROR = 1006
        const val PAY_ERROR = 1007

        /**
         * Anything no branch matches falls to UNKNOWN (1000); for example, a
         * SocketTimeoutException becomes TIMEOUT_ERROR (1005).
         */
        fun handleThrowable(e: Throwable): ResponseThrowable {
            return if (e is HttpException) {
                ResponseThrowable(e, HTTP_ERROR, "Network error") //均视为网络错误
            } else if (e is JsonParseException
                || e is JSONException
                || e is ParseException
                || e is NullPointerException
            ) {
                // Any NullPointerException that reaches here is grouped with the parse failures,
                // so it is reported as 1001 rather than UNKNOWN.
                ResponseThrowable(e, PARSE_ERROR, "Parsing error") //均视为解析错误
            } else if (e is ConnectException) {
                ResponseThrowable(e, CONNECT_ERROR, "Network connection failed") //均视为网络错误
            } else if (e is SSLHandshakeException) {
                ResponseThrowable(e, SSL_ERROR, "Certificate verification failed") //均视为ssl错误
            } else if (e is ConnectTimeoutException || e is SocketTimeoutException) {
                ResponseThrowable(
                    e, TIMEOUT_ERROR, "Network connection timed out"
                ) //均视为网络超时
            } else if (e is ServiceException) {
                // The server's resultCode string becomes subCode, but resultDesc is not carried
                // over, so msg is always this fixed text.
                ResponseThrowable(e, SERVICE_ERROR, e.resultCode, "Server exception")
            } else if (e is UnknownHostException) {
                // UnknownHostException shares HTTP_ERROR (1003) with HttpException, so the code
                // alone cannot tell them apart.
                ResponseThrowable(e, HTTP_ERROR, "Network error") //均视为网络错误
            } else {
                ResponseThrowable(e, UNKNOWN, "Unknown error") //未知错误
            }
        }
    }
}
