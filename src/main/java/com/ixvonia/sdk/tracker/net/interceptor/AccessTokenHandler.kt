/*
 * Recovers from rejected access tokens and keeps the shared token state in step.
 * accessTokenInvalidityHandler checks the result code of the already-read body and, on a match,
 * calls refreshToken, which blocks on getLocalAccessToken. The login result flows through
 * notifyTokenChange into TrackerSdkConfig, the tracker device and TokenIdentifierUtils. A
 * non-empty new token resends the request once with its access_token parameter replaced.
 */
package com.ixvonia.sdk.tracker.net.interceptor

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixvonia.sdk.tracker.TrackerSdkConfig
import com.ixvonia.sdk.tracker.base.BaseResponse
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.repository.TrackRepository
import com.ixvonia.sdk.tracker.tracker.RefreshCallback
import com.ixvonia.sdk.tracker.tracker.TrackerDeviceFactory
import com.ixvonia.sdk.tracker.util.TokenIdentifierUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import kotlin.coroutines.resume

internal object AccessTokenHandler {

    /**
     * 其他业务token失效
     */
    fun accessTokenInvalidityHandler(imei: String, chain: Interceptor.Chain, request: Request,
                               response: Response, responseString: String, repo: TrackRepository): Response{
        var fullResponse:Response = response
        // Malformed JSON, or a body that Gson maps to null, returns the original response
        // untouched.
        val baseResponse = try {
            Gson().fromJson(responseString, BaseResponse::class.java)
        } catch (e: JsonSyntaxException) {
            log(LogLevel.ERROR, "AccessTokenHandler", "Couldn't parse the response body; json is likely malformed.", e)
            return fullResponse
        } ?: return fullResponse
        if(baseResponse.resultCode.equals("00000007") || baseResponse.resultCode.equals("00000008") || baseResponse.resultCode.equals("01261047")){
            // token invalid, need refresh token
            var newToken:String? = null
            // refreshToken runs this callback before it returns, so newToken is already set when
            // it is checked below; a failed login leaves it null.
            refreshToken(imei, repo){
                newToken = it
            }
            // the token itself is masked so it never reaches the log
            log(LogLevel.ERROR, "AccessTokenHandler", "newToken:${if (TextUtils.isEmpty(newToken)) newToken else "***"}")
            if(TextUtils.isEmpty(newToken)){
                // no token
            }else{
                // Removing before adding keeps a single access_token, e.g. ?a=1&access_token=old
                // becomes ?a=1&access_token=new.
                val newUrl = request.url.newBuilder()
                    .removeAllQueryParameters("access_token")
                    .addQueryParameter("access_token", newToken.toString())
                    .build()
                val newRequest: Request = request.newBuilder().url(newUrl).build()
                // OkHttp rejects a second proceed while the earlier response is still open. The
                // retried response is returned without another token check.
                response.close()
                fullResponse = chain.proceed(newRequest)
            }
        }
        return fullResponse
    }


    /**
     * Resumes with the token from the external interface. It resumes with null on a failed refresh
     * or when no interface is configured, and a failed refresh still publishes an empty token.
     */
    internal suspend fun getAccessTokenFromLansaTra(imei:String) = suspendCancellableCoroutine<String?>{ coroutine ->
        TrackerSdkConfig.externalTokenInterface?.let {
            it.refreshToken(imei, object: RefreshCallback{
                override fun isRefreshSuccess(isSuccess: Boolean) {
                    val accessToken = if(isSuccess) it.getAccessToken(imei) else null
                    val customerId = it.getLoginCustomerId(imei)
                    notifyTokenChange(imei, accessToken?:"", customerId?:"")
                    // Dropping callbacks once the coroutine is cancelled or already resumed avoids
                    // resuming it twice.
                    if (coroutine.isActive) coroutine.resume(accessToken)
                }
            })
        }?: run{
            log(LogLevel.ERROR, "AccessTokenHandler", "UTrackerConfig.getTokenExternalFuc() is null, please check your config.")
            coroutine.resume(null)
        }
    }

    internal suspend fun getLocalAccessToken(imei:String, repo: TrackRepository) = suspendCancellableCoroutine<String?>{ coroutine ->
        repo.insideCommonLogin(imei, imei,
            null,null,null,null,null, false,{
                    // On success the login's token and customer id are published, as empty strings
                    // when missing. The failure callback resumes null and leaves the shared state
                    // alone.
                    loginBean -> notifyTokenChange(imei, loginBean?.accessToken?:"", loginBean?.customerId?:"")
                if (coroutine.isActive) coroutine.resume(loginBean?.accessToken)
        },{
            if (coroutine.isActive) coroutine.resume(null)
        })
    }

    /**
     * The config is written before the tracker device for this imei is updated in place or
     * created.
     */
    internal fun notifyTokenChange(imei: String, token: String, customerId: String){
        TrackerSdkConfig.token = token
        TrackerSdkConfig.customerId = customerId
        // if token update, need update createTrackerDevice
        if (TrackerDeviceFactory.hadTrackerDevice(imei)) {
            TrackerDeviceFactory.updateTrackerDeviceToken(imei, token)
            TrackerDeviceFactory.updateTrackerUserId(imei, customerId)
        } else {
            TrackerDeviceFactory.createTrackerDevice(imei, token, customerId)
        }

        TokenIdentifierUtils.userId = customerId
    }



    internal fun refreshToken(imei:String, repo: TrackRepository, success:((String?) -> Unit)?){
        // Blocks the calling OkHttp thread until the login finishes, so the caller gets the token
        // synchronously. With a null callback the refresh still runs and still publishes its
        // result.
        val result = runBlocking {
            getLocalAccessToken(imei, repo)
        }
        success?.invoke(result)
    }
}
