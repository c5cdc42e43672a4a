/*
 * Sends push report events through the shared push client and records each returned client in
 * netClients so that the inherited close can cancel it.
 */
package com.lansatra.push.report.repository

import com.lansatra.push.report.api.exception.ResponseThrowable
import com.lansatra.push.report.manager.ClientManager

class PushRepository : BaseRepository() {


    fun uploadEvent(
        accessToken: String,
        eventType: String,
        device: Map<String, Any?>? = null,
        attributes: Map<String, Any?>? = null,
        responseWithParams: Boolean? = null,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        // Null maps and a null flag are forwarded unchanged; the client decides how to send them.
        netClients.add(ClientManager.pushClient.uploadEvent(accessToken,eventType,device,attributes,responseWithParams, success, error))
    }
}
