/*
 * Asks the SIM client for the eSIM resource needed to activate an order. The order is identified
 * by order number, relation id and the DSDA flag string, and the request uses the token and id of
 * the locally stored user.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.sim.entity.EsimResourceForActivateBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase

suspend fun queryEsimResourceActivate(
    orderSN: String, relationId: String, isDSDA: String,
    error: ((ResponseThrowable?) -> Unit)?,
    success: ((EsimResourceForActivateBean) -> Unit)?
) {
    val user = UiDataBase.getInstance().userDao().query()
    if (user != null) {
        ClientManager.simClient.queryEsimResourceActivate(
            user.accessToken ?: "",
            user.userId,
            orderSN,
            relationId,
            isDSDA,
            success = {
                if (it is EsimResourceForActivateBean) {
                    success?.invoke(it)
                } else {
                    // A null result or a result of any other type reaches error as null.
                    error?.invoke(null)
                }
            },
            error = { error?.invoke(it) }
        )

    } else {
        error?.invoke(null)
    }
}
