/*
 * Joins an activity for the user stored in the local database. It sends that user's token and id,
 * with the event code, activity code and parameters, to the SIM client, and the outcome comes back
 * only through the callbacks.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.sim.entity.JoinInActivityBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase

suspend fun joinInActivity(
    eventCode: String?,
    actCode: String?,
    actParam: Map<String, Any?>?,
    error: ((ResponseThrowable?) -> Unit)?,
    success: ((List<JoinInActivityBean>) -> Unit)?
) {
    val user = UiDataBase.getInstance().userDao().query()
    if (user != null) {
        ClientManager.simClient.joinInActivity(
            user.accessToken ?: "",
            user.userId,
            eventCode,
            actCode,
            actParam,
            success = {
                if (it is List<*>) {
                    // Element types are not checked before the cast.
                    success?.invoke(it as List<JoinInActivityBean>)
                } else {
                    error?.invoke(null)
                }
            },
            error = { error?.invoke(it) }
        )
    } else {
        // With no stored user, the client is not called and error receives null.
        error?.invoke(null)
    }
}
