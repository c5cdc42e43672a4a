/*
 * Sends one event report to the push service. uploadEvent starts from the common fields built by
 * getDefaultParams, adds the event type and the optional device and attribute maps, and posts them
 * to the upload path with the access token in the query string. Responses are decoded as
 * BaseResponse and passed to ResponseUtil, which calls the caller's success or error callback.
 * uploadEvent returns the value of postRaw.
 */
package com.ixvonia.sdk.client.push

import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient
import com.ixvonia.sdk.base.BaseResponse
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.service.util.ResponseUtil

class PushClient : PushClientInterface {
    /**
     * Each call builds a fresh map with a new stream number; partnerCode and merchantCode are
     * added only when their ServiceEnvironment value is non-null, so absent codes are left out
     * rather than sent as empty strings.
     */
    override fun getDefaultParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["streamNo"] = RequestUtil.getStreamNo(null)
        if (ServiceEnvironment.PARTNER_CODE != null) {
            map["partnerCode"] = ServiceEnvironment.PARTNER_CODE ?: ""
        }
        if (ServiceEnvironment.MERCHANT_CODE != null) {
            map["merchantCode"] = ServiceEnvironment.MERCHANT_CODE ?: ""
        }
        return map
    }

    override fun uploadEvent(
        accessToken: String,
        eventType: String,
        device: Map<String, Any>?,
        attributes: Map<String, Any>?,
        responseWithParams: Boolean?,
        success: ((Any) -> Unit)?,
        error: ((ResponseThrowable) -> Unit)?
    ): NetClient {
        // The event fields go into the same map that doSuccess may later receive.
        val map = getDefaultParams()
        map["event_type"] = eventType
        device?.apply {
            map["device"] = this
        }
        attributes?.apply {
            map["attributes"] = this
        }
        // Logs a mask in place of the token so the token stays out of the log.
        ULog.d("uploadEvent accessToken = ***")
        return NetClient.builder()
            .url(ServiceEnvironment.BASE_URL + UrlPath.UPLOAD + "?access_token=$accessToken")
            .params(map)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success {
                // Only an explicit true passes the request map to doSuccess; null and false both
                // take the overload without it.
                if (true == responseWithParams) {
                    ResponseUtil.doSuccess(it, map, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                ResponseUtil.doError(it, error)
            }
            .build().postRaw()
    }
}
