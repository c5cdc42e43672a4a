/*
 * Watches every HTTP response for an expired access token and retries the request with a refreshed
 * one. After proceeding, it skips responses with no body or with a non-identity Content-Encoding.
 * It then buffers the body, resolves its charset, checks that it looks like text and parses it as
 * a BaseResponse. If the request carried an access_token query parameter and the result code is
 * one of the expiry codes, it refreshes the token and replays the request with the new one. Every
 * other path returns the first response unchanged.
 */
package com.ixvonia.ui.common.net

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixvonia.log.ULog
import com.ixvonia.net.retrofit.retrofit.interceptor.BaseInterceptor
import com.ixvonia.sdk.base.BaseResponse
import com.ixvonia.sdk.tracker.bean.SuperTrackResponse
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.token.TokenManager as MyTokenManager
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

class CommonInterceptor : BaseInterceptor() {


  private val UTF8 = Charset.forName("UTF-8")



  /**
   * 拦截器
   */
  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()
    var response = chain.proceed(request)
    if (!response.promisesBody()) {
      ULog.e("response no body")
      return response
    }
    if (bodyEncoded(response.headers)) {
      ULog.e("response body encoded")
      return response
    }
    val responseBody = response.body
    val contentLength = responseBody?.contentLength()
    val source = responseBody?.source()
    // Buffering the whole body lets it be read through a clone at the parse step, which leaves the
    // original body unread for later consumers.
    source?.request(Long.MAX_VALUE) // Buffer the entire body.
    var buffer = source?.buffer
    var charset: Charset? = UTF8
    val contentType = responseBody?.contentType()
    if (contentType != null) {
      try {
        // With no charset parameter in the content type, this falls back to UTF-8.
        charset = contentType.charset(UTF8)
      } catch (e: UnsupportedCharsetException) {
        ULog.e("Couldn't decode the response body; charset is likely malformed.")
        return response
      }
    }

    // An unknown length of -1 still passes; only an explicit 0 skips parsing.
    if (contentLength != 0L && buffer != null && isPlaintext(buffer) && charset != null) {
      val bodyString = buffer.clone().readString(charset)
      val baseResponse = try {
        Gson().fromJson(bodyString, BaseResponse::class.java)
      } catch (e: JsonSyntaxException) {
        ULog.e("Couldn't parse the response body; json is likely malformed.")
        return response
      } ?: return response

      //处理token过期 token 过期处理逻辑
      val oldToken = request.url.queryParameter("access_token")

      //处理数据统计埋点上报
      if (oldToken == null) {
        // Without an access_token the body is parsed as tracking data only; the result is unused,
        // and the same response is returned whether or not parsing succeeds.
        try {
          val trackReponse = Gson().fromJson(bodyString, SuperTrackResponse::class.java)
        } catch (e: JsonSyntaxException) {
          ULog.e("Couldn't parse the response track data; json is likely malformed.")
          return response
        }
        return response
      }

      //获取code,判断token是否过期
      when (baseResponse.resultCode) {
        "00000007",  //token过期
        "00000008",  //刷新token已经过期
        "01261047",  //token过期
        -> {
          ULog.d("handle token resultCode:" + baseResponse.resultCode + " oldToken:" + oldToken + " ")
          // token is set only if handleToken calls success before refreshToken returns; otherwise
          // it stays empty and the original response is returned.
          var token = ""
          refreshToken(oldToken, {
            token = it
          }, {
          })
          ULog.d("newToken:" + token)
          if (!TextUtils.isEmpty(token)) {
            // Removing before adding leaves exactly one access_token parameter.
            val authorizedUrlBuilder: HttpUrl = request.url
              .newBuilder()
              .removeAllQueryParameters("access_token")
              .addQueryParameter("access_token", token)
              .build()
            // Releases the first response before the chain is proceeded a second time.
            response.close()
            return chain.proceed(request
              .newBuilder()
              .url(authorizedUrlBuilder)
              .build())
          }
        }
        else -> {
        }
      }
    }
    return response
  }

  private fun refreshToken(oldToken: String, success: (String) -> Unit, error: (ResponseThrowable?) -> Unit) {
    MyTokenManager.getInstance().handleToken(oldToken, null, success, error)
  }

  /**
   * Checks at most 16 code points taken from the first 64 bytes. For example, a body starting with
   * "{" passes, while a NUL byte returns false.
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
      return false // Truncated UTF-8 sequence.
    }
  }

  private fun bodyEncoded(headers: Headers): Boolean {
    // Any value other than "identity", such as gzip, marks the body as encoded, so it is passed
    // through without being read.
    val contentEncoding = headers["Content-Encoding"]
    return contentEncoding != null && !contentEncoding.equals("identity",
      ignoreCase = true)
  }
}
