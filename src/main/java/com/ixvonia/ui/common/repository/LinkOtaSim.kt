/*
 * Links an OTA SIM, given by ICCID, to the user stored in the local database. It passes the user's
 * id, code and token to the SIM client, along with the EID match flag and the EID.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase

suspend fun linkOtaSim(
    iccid: String,
    isMatchEID: Int?,
    eid: String?,
    error: ((ResponseThrowable?) -> Unit)?,
    success: ((Any?) -> Unit)?
) {
    val user = UiDataBase.getInstance().userDao().query()
    if (user != null) {
        ClientManager.simClient.linkOtaSim(
            user.userId,
            user.userCode ?: "",
            iccid,
            null,
            isMatchEID,
            eid,
            user.accessToken ?: "",
            success = {
                success?.invoke(it)
            },
            error = { error?.invoke(it) }
        )

    } else {
        // Without a stored user, error receives null.
        error?.invoke(null)
    }
}
