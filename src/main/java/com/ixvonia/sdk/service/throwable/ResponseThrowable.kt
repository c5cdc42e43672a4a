/*
 * Converts any throwable from a network call into a ResponseThrowable that carries a numeric
 * category code and a localized message. handleThrowable picks the category from the exception's
 * type. For a ServiceException it also keeps the server's result code as subCode, using the
 * secondary constructor. Messages are read from Common.context resources, so they are null when no
 * context is set.
 */
package com.ixvonia.sdk.service.throwable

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
 * When built by handleThrowable, code is one of the companion constants, and the original
 * throwable is kept as the cause.
 */
class ResponseThrowable(case: Throwable, val code:Int?, val msg:String?):Throwable(case){


    companion object{

        const val UNKNOWN =1000

        const val PARSE_ERROR =1001

        const val CONNECT_ERROR =1002

        const val HTTP_ERROR =1003

        const val SSL_ERROR =1004

        const val TIMEOUT_ERROR =1005

        const val SERVICE_ERROR =1006

        const val PAY_ERROR =1007

        fun handleThrowable(e: Throwable): ResponseThrowable {
            var ex: ResponseThrowable
            // The first matching branch wins. NullPointerException is grouped with parse failures,
            // and UnknownHostException shares HTTP_ERROR but uses the no-network message.
            when (e) {
                is HttpException -> {
                    ex = ResponseThrowable(
                        e, HTTP_ERROR, Common.context?.resources?.getString(R.string.sdk_service_error_http))
                }
                is JsonParseException, is JSONException, is ParseException, is NullPointerException -> {
                    ex = ResponseThrowable(
                        e, PARSE_ERROR, Common.context?.resources?.getString(R.string.sdk_service_error_parse))
                }
                is ConnectException -> {
                    ex = ResponseThrowable(
                        e, CONNECT_ERROR, Common.context?.resources?.getString(R.string.sdk_service_error_connect))
                }
                is SSLHandshakeException -> {
                    ex = ResponseThrowable(
                        e, SSL_ERROR, Common.context?.resources?.getString(R.string.sdk_service_error_http))
                }

                is ConnectTimeoutException,is SocketTimeoutException  -> {
                    ex = ResponseThrowable(
                        e, TIMEOUT_ERROR, Common.context?.resources?.getString(R.string.sdk_service_error_timeout))
                }
                is ServiceException-> {
                    // Uses the four-argument constructor so the server's resultCode string is kept
                    // as subCode alongside SERVICE_ERROR.
                    ex = ResponseThrowable(
                        e, SERVICE_ERROR,e.resultCode,
                        Common.context?.resources?.getString(R.string.sdk_service_error_service))
                }
                is UnknownHostException -> {
                    ex = ResponseThrowable(
                        e, HTTP_ERROR, Common.context?.resources?.getString(R.string.sdk_service_no_network))
                }
                else -> {
                    ex = ResponseThrowable(
                        e, UNKNOWN, Common.context?.resources?.getString(R.string.sdk_service_error_unknown))
                }
            }
            return ex
        }
    }

    /**
     * Set by the secondary constructor, and stays null when the primary constructor is used.
     */
    var subCode: String? = null

    constructor(case: Throwable, code: Int?, subResultCode: String?, msg: String?) : this(case,code,msg){
        this.subCode = subResultCode
    }

}
