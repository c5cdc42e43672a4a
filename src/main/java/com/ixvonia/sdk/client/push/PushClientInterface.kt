/*
 * Declares the push client contract; the defaults on uploadEvent let callers pass only the token
 * and event type, leaving the maps and callbacks null.
 */
package com.ixvonia.sdk.client.push

import com.ixvonia.net.NetClient
import com.ixvonia.sdk.exception.ResponseThrowable

interface PushClientInterface {
    fun getDefaultParams(): HashMap<String, Any>

    /**
     * 上传埋点事件
     */
    fun uploadEvent(
        accessToken: String,
        eventType: String,
        device: Map<String, Any>? = null,
        attributes: Map<String, Any>? = null,
        responseWithParams: Boolean? = null,
        success: ((Any) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ): NetClient
}
