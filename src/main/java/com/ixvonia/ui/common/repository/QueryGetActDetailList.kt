/*
 * Queries activity details for the locally stored user, filtered by IMEI, ICCID, claim scenario
 * and extra fields. It normalises the SIM client's answer before calling back.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.sim.entity.GetActDetailBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase

suspend fun queryGetActDetailList(
    imei: String?,
    iccid: String?,
    claimScenario: String?,
    extendMap: Map<String, Any?>?,
    error: ((ResponseThrowable?) -> Unit)?,
    success: ((List<GetActDetailBean>) -> Unit)?
) {
    val user = UiDataBase.getInstance().userDao().query()
    if (user != null) {
        ClientManager.simClient.queryGetActDetailList(
            user.accessToken ?: "",
            user.userId,
            imei = imei,
            iccid = iccid,
            claimScenario = claimScenario,
            extendMap = extendMap,
            success = {
                if (it is List<*>) {
                    success?.invoke(it as List<GetActDetailBean>)
                } else if (it == null) {
                    // A null answer counts as having no details, so success gets an empty list
                    // rather than error being called.
                    success?.invoke(arrayListOf())
                } else {
                    // Any answer that is neither a list nor null is reported to error as null.
                    error?.invoke(null)
                }
            },
            error = { error?.invoke(it) }
        )
    } else {
        error?.invoke(null)
    }
}
