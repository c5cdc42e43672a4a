package com.ixvonia.sdk.core

import com.ixvonia.sdk.core.callback.ErrorCallback
import com.ixvonia.sdk.core.callback.SuccessCallback
import com.ixvonia.sdk.core.domain.BaseURLManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

object CoreManager {

    // value not given by the tree
    private const val KIBANA_UPLOAD_PATH = "log/app/uploadInfo"

    private val client by lazy {
        OkHttpClient.Builder()
            .dns(BaseURLManager.getDns())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Posts one JSON log record to the log collector, with the app cookie, and blocks until the
     * server answers; call it off the main thread. A non-2xx answer or an IO failure goes to
     * [error] with the HTTP status (or "-1") as code.
     */
    @JvmStatic
    fun uploadInfoToKibana(
        cookie: String?,
        info: String,
        success: SuccessCallback<Any>,
        error: ErrorCallback
    ) {
        val baseUrl = BaseURLManager.getReserveBaseUrl().baseUrl
        if (baseUrl.isEmpty()) {
            error.onError("-1", "base url is not set", null)
            return
        }
        val url = if (baseUrl.endsWith("/")) baseUrl + KIBANA_UPLOAD_PATH else "$baseUrl/$KIBANA_UPLOAD_PATH"
        val builder = Request.Builder()
            .url(url)
            .post(info.toRequestBody("application/json; charset=utf-8".toMediaType()))
        if (!cookie.isNullOrEmpty()) {
            builder.header("Cookie", cookie)
        }
        try {
            client.newCall(builder.build()).execute().use { response ->
                val body = response.body?.string()
                if (response.isSuccessful) {
                    success.onSuccess(body)
                } else {
                    error.onError(response.code.toString(), response.message, body)
                }
            }
        } catch (e: Exception) {
            error.onError("-1", e.message, e)
        }
    }
}
