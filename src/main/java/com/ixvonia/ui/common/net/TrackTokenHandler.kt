/*
 * Recovers from a rejected token inside an OkHttp interceptor. It reads a mac from the request's
 * JSON body and resolves the device identifier. It then asks the token manager for a new token
 * using the old and reset identifiers. When a token comes back, the stored identifier is updated
 * and the request is sent again once with a new "token" header. Otherwise the original response is
 * returned.
 */
package com.ixvonia.ui.common.net

import com.ixvonia.log.ULog
import com.ixvonia.sdk.pet.util.DeviceUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.token.TokenManager as MyTokenManager
import com.ixvonia.ui.common.token.TrackTokenManager
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.nio.charset.Charset

object TrackTokenHandler {

    fun tokenInvalidityHandler(chain: Interceptor.Chain, response: Response, code: Int?): Response {
        val request = chain.request()
        val body = request.body
        var mac = ""
        if (body != null) {
            // The body is copied through writeTo into a buffer, so the request can still be sent
            // again afterwards.
            val bodyString = bodyToString(request.body!!)
            try {
                // A body that is not JSON or has no "mac" leaves mac empty, so the device-wide
                // identifier is used below.
                mac = JSONObject(bodyString).getString("mac")
            } catch (e: Exception) {
            }
        }

        val deviceIdentifier =
            if (mac.isEmpty()) DeviceUtils.getDeviceIdentifier(BaseApplication.getInstance())!!
            else DeviceUtils.getDeviceIdentifier(BaseApplication.getInstance(), mac)!!

        val oldToken = TrackTokenManager.instance.getTokenToDeviceId(deviceIdentifier)

        //Network request failed, token update
        ULog.d("track handle token resultCode:$code oldToken:$oldToken deviceIdentifier=$deviceIdentifier mac=$mac")
        // With no identifier, no refresh is attempted and the failed response is passed back.
        if (deviceIdentifier.isEmpty()) return response
        val newMac = DeviceUtils.resetDeviceIdentifier(mac)
        val loginResponse = MyTokenManager.instance.handleTrackToken(mac, newMac)

        ULog.d("track handle newToken=${loginResponse?.granwin_token} deviceIdentifier=$newMac")
        //update success
        if (loginResponse?.granwin_token.orEmpty().isNotEmpty()) {

            DeviceUtils.updateDeviceIdentifier(BaseApplication.getInstance(), mac, newMac)

            //Use the new token to make another request
            val newRequest = request.newBuilder()
                .header("token", loginResponse?.granwin_token!!)
                .build()
            // The failed response must be closed before proceeding, or its connection stays held.
            response.close()
            return chain.proceed(newRequest)
        } else {
            return response
        }
    }

    private fun bodyToString(request: RequestBody): String {
        val buffer = Buffer()
        request.writeTo(buffer)
        // Decodes with the platform default charset, not the body's declared content type.
        val charset: Charset = Charset.defaultCharset()
        return buffer.readString(charset)
    }
}
