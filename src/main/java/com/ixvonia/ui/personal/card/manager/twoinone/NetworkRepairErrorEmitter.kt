/*
 * Emits a fixed error SimState, with error code 20 and activate type 4, for the model's eSIM ICCID
 * into client.mSimStateiveData.
 */
package com.ixvonia.ui.personal.card.manager.twoinone

import com.ixvonia.ui.personal.card.manager.SimState

/**
 * 发送网络修复失败状态
 */
class NetworkRepairErrorEmitter(
    private val client: TwoInOneSimClient
) {
    suspend fun emit() {
        client.mSimStateiveData.emit(
            SimState.error(
                errorCode = 20,
                iccid = client.model.mEsimIccid,
                activateType = 4
            )
        )
    }
}
