/*
 * Handles a track-token-expired reply inside an OkHttp interceptor chain. It parses the body and,
 * on code 1010, fetches a new token using the first registered device. It then rebinds every
 * registered device with that token, saves the reset identifier and sends the request again once
 * with the new token header. Any earlier exit returns the original response untouched.
 */
package com.ixvonia.sdk.tracker.net.interceptor

import com.google.gson.Gson
import com.ixvonia.sdk.tracker.bean.SuperTrackResponse
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.tracker.TrackerDeviceFactory
import com.ixvonia.sdk.tracker.tracker.bindDevice
import com.ixvonia.sdk.tracker.tracker.releaseAwsClient
import com.ixvonia.sdk.tracker.util.TokenIdentifierUtils
import com.ixvonia.sdk.tracker.util.Utils
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object TrackTokenHandler {

    /**
     * The reply body is passed in already read as responseString, and runBlocking holds the
     * calling thread until the token fetch ends.
     */
    @Throws(IOException::class, InterruptedException::class)
    fun trackTokenInvalidityHandler(
        request: Request,
        chain: Interceptor.Chain,
        response: Response,
        responseString: String,
    ): Response {
        val superTrackResponse: SuperTrackResponse
        try {
            // Any exception while parsing ends handling and returns the original response.
            superTrackResponse = Gson().fromJson(responseString, SuperTrackResponse::class.java)
        } catch (e: java.lang.Exception) {
            log(LogLevel.ERROR, TrackTokenHandler::class.java.simpleName, "Couldn't parse the response track data; json is likely malformed.", e)
            return response
        }
        // 1010: the track token is no longer valid
        if (superTrackResponse.code != 1010) {
            return response
        }
        // Only the first registered IMEI is used to request the token; with no devices, the
        // 1010 reply is returned.
        val imei = TrackerDeviceFactory.getAllDeviceImei().firstOrNull() ?: return response
        // The old client is released before the later checks, so it stays released even when a
        // later step returns the original response.
        releaseAwsClient()
        log(LogLevel.DEBUG, TrackTokenHandler::class.java.simpleName, "关闭Aws")
        var tokenIdentifier = TokenIdentifierUtils.getTokenIdentifier(Utils.getContext())
        // With no stored identifier, handling stops before the identifier is reset.
        if (tokenIdentifier.isEmpty()) return response
        tokenIdentifier = TokenIdentifierUtils.resetTokenIdentifier()
        log(LogLevel.DEBUG, TrackTokenHandler::class.java.simpleName, "获取新的广云token")
        val message = "开始绑定 $imei"
        log(LogLevel.DEBUG, TrackTokenHandler::class.java.simpleName, message)
        // A device with no stored record falls back to an empty user id.
        val newToken = runBlocking {
            getTrackToken(
                tokenIdentifier,
                imei,
                TrackerDeviceFactory.getTrackerDevice(imei)?.userId ?: "",
            )
        }
        log(LogLevel.DEBUG, TrackTokenHandler::class.java.simpleName, "track handle newToken=$newToken deviceIdentifier=$tokenIdentifier")
        if (newToken.isNullOrEmpty()) return response
        // Every registered IMEI is bound, not just the one used for the fetch, and the empty
        // callbacks mean bind results are not awaited before the retry.
        TrackerDeviceFactory.getAllDeviceImei().forEach {
            val info = "开始绑定 $it"
            log(LogLevel.DEBUG, TrackTokenHandler::class.java.simpleName, info)
            bindDevice(it, newToken, {}, {})
        }
        // This is reached only when a non-empty token came back.
        TokenIdentifierUtils.updateTokenIdentifier(Utils.getContext(), tokenIdentifier)
        // The first response is released before the chain is asked for a second one.
        response.close()
        return chain.proceed(
            request.newBuilder()
                .header("token", newToken)
                .build()
        )
    }
}
