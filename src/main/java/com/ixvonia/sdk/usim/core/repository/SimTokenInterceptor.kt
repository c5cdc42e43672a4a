/*
 * OkHttp interceptor that inspects each plain-text response body as a BaseResponse. When the
 * result code signals a token problem, it retries the request once with a fresh access_token. The
 * body is read through a buffered copy, so the original response stays readable whenever it is
 * returned unchanged. A new token comes from blocking on authorizeToken with the device id
 * supplied by the SimLogger. Streaming, encoded, binary-looking, unparsable or non-matching bodies
 * are passed on without a retry, as is an empty new token.
 */
package com.ixvonia.sdk.usim.core.repository

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixvonia.net.retrofit.retrofit.interceptor.BaseInterceptor
import com.ixvonia.sdk.usim.core.SimLogger

import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody

import okio.Buffer

class SimTokenInterceptor(val configService: SimLogger) :BaseInterceptor(){
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request();
        var response = chain.proceed(request)

        //拦截
        /** START ----------  获取 Resp中的Body  */
        // Can't read the body of a streaming response.
        if(!response.promisesBody()){
            configService.log("server response no body", 6, false)
            return response
        }
        // Can't read encoded body.
        var contentEncoding = response.header("Content-Encoding")
        if(contentEncoding != null&&!contentEncoding.equals("identity", true)){
            configService.log("server response body encoded", 6, false)
            return response
        }
        val body = response.body
        val contentLength = body?.contentLength()
        val source = body?.source()
        // Buffers the entire body in memory so it can be inspected without consuming the bytes the
        // caller will later read.
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer
        var charset: Charset? = UTF8
        val contentType = body?.contentType()
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8)
            } catch (e: UnsupportedCharsetException) {
                configService.log("server Couldn't decode the response body; charset is likely malformed.", 6, false)
                return response
            }

        }
        // Skips inspection only when the body reports a length of exactly 0 or there is no buffer
        // to read.
        if ((contentLength == null||contentLength!=0L) && buffer!=null) {
            try{
                val firstLineBuff = Buffer()
                // Samples at most 64 bytes: a 10-byte body copies 10 and a 500-byte body copies
                // 64, so the copy never runs past the buffer.
                if (buffer.size < 64) {
                    buffer.copyTo(firstLineBuff, 0, buffer.size)
                } else {
                    buffer.copyTo(firstLineBuff, 0, 64)
                }
                // Checks up to 16 code points. Any control character that is not whitespace marks
                // the body as binary, and the response is returned untouched.
                for(i in 0 until 16){
                    if(firstLineBuff.exhausted()){
                        break
                    }
                    val codePoint = firstLineBuff.readUtf8CodePoint()
                    if(Character.isISOControl(codePoint)&&!Character.isWhitespace(codePoint)){
                        return response
                    }
                }
            }catch (e:EOFException){
                // A UTF-8 sequence cut off at the end of the sample raises EOFException and is
                // treated as non-text.
                return response
            }
            if (charset == null) return response


            // Reads from a clone, so the shared buffer keeps its full contents for downstream
            // readers.
            var data = buffer?.clone()?.readString(charset!!)
            // 判断token
                var parsedResponse:BaseResponse<*>?
                try{
                    parsedResponse = Gson().fromJson(data,BaseResponse::class.java)
                }catch (e : JsonSyntaxException){
                    configService.log("server Couldn't parse the response body; json is likely malformed.", 6, false)
                    return response
                }
                configService.log("response url=${request.url} data:$data", 3, false)
                if (parsedResponse == null) return response
                // Used only for logging, because the retry removes every access_token value before
                // adding the new one.
                val oldToken = request.url.queryParameter("access_token");
                // Only these three result codes trigger a refresh; any other code, including null,
                // returns the first response.
                when(parsedResponse.resultCode){
                    "01261047","00000007","00000008" -> {
                        configService.log("server handle token resultCode:${parsedResponse.resultCode} oldToken:${oldToken} ", 6, false)
                        var newToken = ""


                        // runBlocking holds the calling network thread until authorization
                        // finishes. With no device id, or a null or empty result, newToken stays
                        // empty and no retry happens.
                        configService.getDeviceId()?.let {deviceId ->
                            runBlocking {
                                with(authorizeToken(deviceId)){
                                    if(!isNullOrEmpty()){
                                        newToken = this
                                    }
                                }
                            }
                        }

                        configService.log("server newToken:${newToken}", 6, false)
                        if(!TextUtils.isEmpty(newToken)){
                            // 刷新token
                            val builder = request.newBuilder()
                            val httpUrl = request.url.newBuilder()
                                    .removeAllQueryParameters("access_token")
                                    .addQueryParameter("access_token", newToken).build()
                            // The first response is closed before the chain proceeds again, so
                            // only the retried response reaches the caller, and it is not
                            // inspected a second time.
                            request = builder.url(httpUrl).build()
                            // 重新请求
                           response.close()
                           return chain.proceed(request);
                        }
                    }
                }
        }
        /** END ---------- 获取 Resp中的Body  */
        return response
    }
    companion object {
        /**
         * Fallback charset used when the content type names none.
         */
        val UTF8 = Charset.forName("UTF-8")
    }
}
