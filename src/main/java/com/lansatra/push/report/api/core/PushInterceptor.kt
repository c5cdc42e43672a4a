/*
 * Inspects each HTTP response after it arrives and passes through, unchanged, any response that
 * has no body, a non-identity Content-Encoding, an unsupported charset, zero length or content
 * that does not look like text. Otherwise the fully buffered body is read as JSON into
 * BaseResponse. When the request carried an access_token query parameter, three result codes are
 * logged and every other code returns the response at once. isPlaintext and bodyEncoded are the
 * two checks that decide whether parsing is attempted.
 */
package com.lansatra.push.report.api.core

import android.text.TextUtils
import com.lansatra.push.report.api.base.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixvonia.log.ULog
import com.ixvonia.net.retrofit.retrofit.interceptor.BaseInterceptor
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

class PushInterceptor : BaseInterceptor() {

    /**
     * Default charset for a response with no Content-Type, or whose Content-Type names no charset.
     */
    private val UTF8: Charset = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is sent unchanged, and the response is only read from here on.
        val response = chain.proceed(request)
        if (!response.promisesBody()) {
            // 响应体不存在,直接返回
            ULog.e("response no body")
            return response

        } else if (bodyEncoded(response.headers)) {
            // 响应体已编码,直接返回
            ULog.e("response body encoded")
            return response
        }

        val responseBody = response.body
        val contentLength: Long? = responseBody?.contentLength()
        val source = responseBody?.source()
        // Asks for the whole body so the source buffer holds all of it, while the body itself
        // stays readable by later readers.
        source?.request(Long.MAX_VALUE)
        val buffer: Buffer? = source?.buffer

        var charset: Charset? = UTF8
        val contentType = responseBody?.contentType()
        if (contentType != null) {
            try {
                // Falls back to UTF-8 when the Content-Type has no charset parameter, e.g.
                // "application/json" gives UTF-8. An unknown charset name throws, and the response
                // is returned as is.
                charset = contentType.charset(UTF8)
            } catch (e: UnsupportedCharsetException) {
                ULog.e("Couldn't decode the response body; charset is likely malformed.")
                return response
            }
        }

        // A declared length of zero, a missing buffer or binary-looking content leaves nothing to
        // parse, so the response passes through.
        if ((contentLength != null && contentLength == 0L)
                || buffer == null
                || !isPlaintext(buffer)
                || charset == null) {
            return response
        }

        // Reads from a clone so the shared buffer keeps its bytes for whoever reads the body
        // downstream.
        val json  = buffer.clone().readString(charset)
        var baseResponse : BaseResponse<*>?
        try {
            // Parsed against the raw BaseResponse class, so only the envelope fields such as
            // resultCode are used here.
            baseResponse = Gson().fromJson<BaseResponse<*>>(json, BaseResponse::class.java)
        } catch (jsonSyntaxException: JsonSyntaxException) {
            ULog.e("Couldn't parse the response body; json is likely malformed.")
            return response
        }

        // Only requests that carry an access_token query parameter get the result-code check.
        val oldToken = request.url.queryParameter("access_token")
        if (oldToken != null) {
            // Codes 00000008, 00000007 and 01261047 fall through to the log line below. Any other
            // code, or a null parse result, returns the response immediately.
            when (baseResponse?.resultCode) {
                "00000008"-> {
                }
                "00000007", "01261047"-> {
                }
                else -> return response
            }

            ULog.d("push handle token resultCode:${baseResponse?.resultCode} oldToken:$oldToken ")
            if (!TextUtils.isEmpty("")) {
                var newUrl = request.url
                        .newBuilder()
                        .removeAllQueryParameters("access_token")
                        .addQueryParameter("access_token", "").build()
                return chain.proceed(request.newBuilder().url(newUrl).build())
            }
        }

        return response
    }

    /**
     * Treats the body as text when none of its first 16 code points, taken from at most the first
     * 64 bytes, is a control character other than whitespace. For example, a 10-byte body copies
     * all 10 bytes and the loop stops once they are used up.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false  // Truncated UTF-8 sequence.
        }
    }

    /**
     * True for any Content-Encoding other than identity, compared without case. "gzip" gives true,
     * while a missing header or "IDENTITY" gives false.
     */
    private fun bodyEncoded(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }
}
