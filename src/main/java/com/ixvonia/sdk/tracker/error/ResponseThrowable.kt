/*
 * Wraps a low-level failure in a Throwable that carries an SDK error code and message, keeping the
 * original as its cause. handleThrowable sorts failures by type into HTTP, parse, connect,
 * timeout, service or unknown categories. Only a ServiceException also fills subCode with its
 * resultCode, through the secondary constructor. Process.processNetworkError then checks cause to
 * tell service failures from the rest.
 */
package com.ixvonia.sdk.tracker.error

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * case is passed to Throwable as its cause, so cause returns the wrapped failure.
 */
class ResponseThrowable(case: Throwable, val code: Int?, val msg: String?) : Throwable(case) {

    /**
     * This is set only by the secondary constructor and stays null otherwise.
     */
    var subCode: String? = null

    constructor(case: Throwable, code: Int?, subResultCode: String?, msg: String?) : this(case, code, msg) {
        this.subCode = subResultCode
    }

    companion object {
        /**
         *
         * Errors in anomaly text parsing
         *
         */
        fun handleThrowable(e: Throwable): ResponseThrowable {
            // The first matching branch wins. For example, a SocketTimeoutException maps to
            // TIMEOUT_ERROR's code and text, and a NullPointerException counts as a parse error.
            return when (e) {
                is HttpException,
                is UnknownHostException,
                is SSLHandshakeException -> {
                    ResponseThrowable(e, Error.HTTP_ERROR.code, Error.HTTP_ERROR.value)
                }
                is JsonParseException,
                is JSONException,
                is ParseException,
                is NullPointerException -> {
                    ResponseThrowable(e, Error.PARSE_ERROR.code, Error.PARSE_ERROR.value)
                }
                is ConnectException -> {
                    ResponseThrowable(e, Error.CONNECT_ERROR.code, Error.CONNECT_ERROR.value)
                }
                is ConnectTimeoutException,
                is SocketTimeoutException -> {
                    ResponseThrowable(e, Error.TIMEOUT_ERROR.code, Error.TIMEOUT_ERROR.value)
                }
                is ServiceException -> {
                    // The server's resultCode is kept as subCode, next to the generic
                    // SERVICE_ERROR code.
                    ResponseThrowable(
                        e,
                        Error.SERVICE_ERROR.code,
                        e.resultCode,
                        Error.SERVICE_ERROR.value
                    )
                }
                else -> {
                    ResponseThrowable(e, Error.UNKNOWN.code, Error.UNKNOWN.value)
                }
            }
        }
    }
}
