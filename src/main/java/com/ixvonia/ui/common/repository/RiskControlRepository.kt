/*
 * Fetches and verifies a picture code through the bss client, and registers each request in
 * netClients.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.bss.entity.response.GetPicCodeEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository

class RiskControlRepository : BaseRepository() {

    /**
     * A success payload that is not a GetPicCodeEntity reaches the callback as null rather than
     * throwing, so callers have to null-check it.
     */
    fun getPicRandomCode(
        success: ((GetPicCodeEntity?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        netClients.add(
            ClientManager.bssClient.getPicRandomCode(
                successCallback = { any ->
                    success?.invoke(any as? GetPicCodeEntity)
                },
                errorCallback = {
                    error?.invoke(it)
                }
            )
        )
    }

    /**
     * The raw success payload is passed on without any type check, and errors are forwarded
     * unchanged.
     */
    fun verifyPicRandomCode(
        randomId: String,
        randomCode: String,
        success: ((Any?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null
    ) {
        netClients.add(
            ClientManager.bssClient.verifyPicRandomCode(
                randomId = randomId,
                randomCode = randomCode,
                successCallback = {
                    success?.invoke(it)
                },
                errorCallback = {
                    error?.invoke(it)
                }
            )
        )
    }

}
