/*
 * Builds and sends event-upload requests to the push reporting service. getDefaultParams assembles
 * a shared request body from a stream number and the partner and merchant codes held in
 * PushUrlEnvironment. uploadEvent adds the event fields to that body and posts it with postRaw to
 * BASE_URL plus the upload path, with the access token in the query. Replies are parsed as
 * BaseResponse, and both results and failures are handed through ResponseUtil to the caller's
 * optional callbacks.
 */
package com.lansatra.push.report.api

import com.lansatra.push.report.api.base.BaseResponse
import com.lansatra.push.report.api.base.PushUrlEnvironment
import com.lansatra.push.report.api.core.PushNetConfigurator
import com.lansatra.push.report.api.exception.ResponseThrowable
import com.lansatra.push.report.util.RequestUtil
import com.lansatra.push.report.util.ResponseUtil
import com.ixvonia.log.ULog
import com.ixvonia.net.NetClient

internal class PushClient: PushClientInterface {

    /**
     * Each call returns a new map, so callers may add keys without changing later requests; a null
     * code is left out rather than sent, and MERCHANT_CODE starts as "00", so it is sent unless
     * set to null.
     */
    override fun getDefaultParams(): HashMap<String, Any?> {
        val defaultParams = HashMap<String, Any?>()
        defaultParams.put("streamNo", RequestUtil.getStreamNo(null))
        PushUrlEnvironment.PARTNER_CODE?.let{
            defaultParams.put("partnerCode", it)
        }
        PushUrlEnvironment.MERCHANT_CODE?.let{
            defaultParams.put("merchantCode", it)
        }
        return defaultParams
    }
    override fun uploadEvent(
        accessToken: String,
        eventType:String,
        device:Map<String, Any?>?,
        attributes:Map<String, Any?>?,
        responseWithParams:Boolean?,
        success: ((data: Any?)->Unit)?,
        error: ((e: ResponseThrowable)->Unit)?
    ):NetClient {
        // A null device or attributes map leaves its key out of the body.
        val defaultParams = getDefaultParams()
        defaultParams["event_type"] = eventType
        device?.let {
            defaultParams["device"] = it
        }
        attributes?.let {
            defaultParams["attributes"] = it
        }
        ULog.d("uploadEvent")
        return NetClient.builder()
            .url(PushUrlEnvironment.BASE_URL + UrlPath.UPLOAD + "?access_token=${accessToken}")
            .params(defaultParams)
            .formJsonObject(BaseResponse::class.java, Any::class.java)
            .success {
                // Only an explicit true also passes the sent params to ResponseUtil; null and
                // false take the plain overload.
                if (responseWithParams == true) {
                    ResponseUtil.doSuccess(it, defaultParams, success, error)
                } else {
                    ResponseUtil.doSuccess(it, success, error)
                }
            }
            .error {
                // Transport failures reach the same error callback as failures reported through
                // ResponseUtil.doSuccess.
                ResponseUtil.doError(it, error)
            }
            .setNetConfig(PushNetConfigurator.getInstance())
            .build()
            .postRaw()

    }
}
