/*
 * Holds one activation request; run passes the stored flag, iccid and relationId to the client's
 * activateEsimOrOta and returns its result.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.base.OperateResult2
import com.ixvonia.sdk.usim.core.result.SimResult

/**
 * ActivateSimResult
 * 激活逻辑
 *
 */

class ActivateSimResult( val client: GMSimClient, val isActivate: Boolean, val iccid: String, val relationId: String) {
    suspend fun run(): OperateResult2<SimResult> {
        return client.activateEsimOrOta(isActivate,iccid,relationId)
    }

}
