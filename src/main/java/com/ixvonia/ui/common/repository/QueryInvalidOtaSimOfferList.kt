/*
 * Requests the invalid OTA SIM offers for an ICCID through the BSS client rather than the SIM
 * client. The request uses the locally stored user's token and id.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.data.UiDataBase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun QueryInvalidOtaSimOfferList(
    iccid: String?,
    error: ((ResponseThrowable?) -> Unit)?,
    success: ((List<QueryOtaSimSalesVO>) -> Unit)?
) {
    val user = UiDataBase.getInstance().userDao().query()
    if (user != null) {
        ClientManager.bssClient.QueryInvalidOtaSimOfferList(
            user.accessToken ?: "",
            user.userId,
            iccid = iccid,
            success = {
                // The offers are handled off the caller's thread
                GlobalScope.launch(Dispatchers.IO) {
                    // The raw result, the success callback, the ICCID and the user are passed to
                    // processInvalidOtaSimOffers in a GlobalScope coroutine. That coroutine is not
                    // tied to the caller's scope, so it is not cancelled with the caller.
                    processInvalidOtaSimOffers(
                        it,
                        success,
                        iccid,
                        user
                    )
                }
            },
            error = { error?.invoke(it) }
        )
    } else {
        error?.invoke(null)
    }
}
