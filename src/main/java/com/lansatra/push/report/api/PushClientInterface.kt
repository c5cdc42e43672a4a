/*
 * Contract for the push reporting client. Every uploadEvent argument after eventType defaults to
 * null, so callers may pass only a token and an event type.
 */
package com.lansatra.push.report.api

import com.lansatra.push.report.api.exception.ResponseThrowable
import com.ixvonia.net.NetClient

interface PushClientInterface {

    fun getDefaultParams(): HashMap<String, Any?>
    fun uploadEvent(
        accessToken: String,
        eventType:String,
        device:Map<String, Any?>? = null,
        attributes:Map<String, Any?>? = null,
        responseWithParams:Boolean? = null,
        success: ((data: Any?)->Unit)? = null,
        error: ((e: ResponseThrowable)->Unit)? = null,
    ):NetClient

}
