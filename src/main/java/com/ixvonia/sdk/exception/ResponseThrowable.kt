package com.ixvonia.sdk.exception

import com.google.gson.JsonParseException
import com.ixvonia.sdk.common.Common
import com.ixvonia.sdk.service.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * A request failure with an error code (see the constants) and a message for the user. subCode
 * holds the server's own result code when the failure came from a ServiceException.
 */
class ResponseThrowable(case: Throwable, resultCode: Int?, val msg: String?) : Throwable(case) {

    val code: Int? = resultCode

    var subCode: String? = null

    constructor(case: Throwable, code: Int?, subResultCode: String?, msg: String?) : this(case, code, msg) {
        this.subCode = subResultCode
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

        private fun text(id: Int): String? = Common.context?.resources?.getString(id)

        /** Maps any throwable to a ResponseThrowable; the first matching branch wins. */
        @JvmStatic
        fun handleThrowable(e: Throwable): ResponseThrowable {
            return when (e) {
                is HttpException -> ResponseThrowable(e, HTTP_ERROR, text(R.string.sdk_service_error_http))
                is JsonParseException, is JSONException, is ParseException, is NullPointerException ->
                    ResponseThrowable(e, PARSE_ERROR, text(R.string.sdk_service_error_parse))
                is ConnectException -> ResponseThrowable(e, CONNECT_ERROR, text(R.string.sdk_service_error_connect))
                is SSLHandshakeException -> ResponseThrowable(e, SSL_ERROR, text(R.string.sdk_service_error_http))
                is ConnectTimeoutException, is SocketTimeoutException ->
                    ResponseThrowable(e, TIMEOUT_ERROR, text(R.string.sdk_service_error_timeout))
                is ServiceException ->
                    ResponseThrowable(e, SERVICE_ERROR, e.resultCode, text(R.string.sdk_service_error_service))
                is UnknownHostException -> ResponseThrowable(e, HTTP_ERROR, text(R.string.sdk_service_no_network))
                else -> ResponseThrowable(e, UNKNOWN, text(R.string.sdk_service_error_unknown))
            }
        }
    }
}
