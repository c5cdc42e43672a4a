/*
 * Inspects each response after the call returns and passes those that may carry a token error to a
 * handler. intercept skips bodiless or content-encoded responses, buffers the body and confirms
 * with isPlaintext that it is text. Requests without an access_token query parameter go to
 * TrackTokenHandler. The rest need a JSON body with a non-empty "mac" field and a non-UCL host app
 * before AccessTokenHandler may retry them; otherwise the original response is returned.
 */
package com.ixvonia.sdk.tracker.net.interceptor

import android.content.Context
import android.util.Log
import com.amazonaws.util.StringUtils
import com.ixvonia.net.retrofit.retrofit.interceptor.BaseInterceptor
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.repository.TrackRepository
import com.ixvonia.sdk.tracker.util.Utils
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import org.json.JSONObject
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

internal class TokenInterceptor : BaseInterceptor() {

    /**
     * Created on first use and shared by every request this interceptor handles.
     */
    private val mLifeRepository by lazy { TrackRepository() }


    private fun bodyEncoded(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        // A missing header or identity means the bytes are as sent; any other value, such as gzip,
        // means the body can't be read as text.
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

    /**
     * Samples at most the first 64 bytes and 16 code points of a copy, leaving the body unread. A
     * control character other than whitespace, such as NUL, marks the body as binary.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            var i = 0
            while (i < 16 && !prefix.exhausted()) {
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            return true
        } catch (e: EOFException) {
            e.message?.let { log(LogLevel.ERROR, "TokenInterceptor", it, e) }
            return false // Truncated UTF-8 sequence.
        }
    }

    @Throws(IOException::class, InterruptedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Responses without a body, such as those to HEAD or a 204, are passed on unchanged.
        if (!response.promisesBody()) { log(LogLevel.ERROR, "TokenInterceptor", "response no body"); return response }
        if (bodyEncoded(response.headers)) { log(LogLevel.DEBUG, "TokenInterceptor", "response body encoded");return response }

        val responseBody = response.body
        val contentLength = responseBody?.contentLength()
        val source = responseBody?.source()
        source?.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source?.buffer
        // UTF-8 is used when the content type names no charset; an unknown charset returns the
        // response as it is.
        var charset: Charset? = StringUtils.UTF8
        val contentType = responseBody?.contentType()
        if (contentType != null) {
            try {
                charset = contentType.charset(StringUtils.UTF8)
            } catch (e: UnsupportedCharsetException) {
                log(LogLevel.ERROR, "TokenInterceptor", "Couldn't decode the response body; charset is likely malformed.", e)
                return response
            }
        }
        // An unknown length (-1) still passes; only a body declared as exactly 0 bytes is skipped.
        if (contentLength != 0L && buffer != null && isPlaintext(buffer) && charset != null) {
            // Cloning reads the text without draining the buffered body that the caller will still
            // consume.
            val responseString = buffer.clone().readString(charset)
            val accessToken = request.url.queryParameter("access_token")
            // the old token itself is masked so it never reaches the log
            log(LogLevel.DEBUG, "TokenInterceptor", "responseString: $responseString oldToken:${if (accessToken == null) null else "***"}")
            if(accessToken == null){
                // call token handler
                return TrackTokenHandler.trackTokenInvalidityHandler(request, chain, response, responseString)
            }else{
                var imei = ""
                if(request.body != null){
                    val buffer = Buffer()
                    // Serialises the request body into a fresh buffer, which shadows the response
                    // buffer above.
                    request.body!!.writeTo(buffer)

                    val defaultCharset = Charset.defaultCharset()
                    //获取body
                    val requestBodyString = buffer.readString(defaultCharset)
                    log(LogLevel.DEBUG, "TokenInterceptor", requestBodyString)
                    // The "mac" field serves as the imei. Invalid JSON or a missing field yields
                    // an empty string, which ends processing with the original response.
                    imei = try {
                        val jsonObject = JSONObject(requestBodyString)
                        jsonObject.getString("mac")
                    } catch (ignored:Exception) { "" }
                }
                if(imei.isEmpty()){ return response }
                log(LogLevel.DEBUG, "TokenInterceptor", "crm token")
                // refresh only when the host is not a UCL app
                var context: Context?= null
                // If Utils.getContext throws, context stays null and the response is returned
                // without a refresh.
                try {
                    context = Utils.getContext()
                } catch (ex: Exception) {
                    Log.e("TokenInterceptor", "context is null", ex)
                }
                context?.let {
                    if (!UTracker.checkIsUCLApp(it)) {
                        return AccessTokenHandler.accessTokenInvalidityHandler(imei, chain, request, response, responseString, mLifeRepository)
                    }
                }
            }
        }
        return response
    }
}
