/*
 * Looks up the SIM card record for the client's local ICCID and switches that card to eSIM mode
 * with its stored Bluetooth name and PIN, returning the switch result.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp

/**
 * disable 流程中切换 eSIM 模式的协程化实现。
 *
 * 查不到卡信息、蓝牙名或 PIN 时返回 null。
 */
internal class DisableEsimChangeResult(
    private val client: GMSimClient,
) {
    /**
     * No timeout is applied here, so any time limit is up to the caller.
     */
    internal suspend fun run(): Boolean? {
        val simCardBean = DataBaseDaoManager.getInstance().simCardDao
            .queryByIccid(client.localIccid) ?: return null
        val btName = simCardBean.btName ?: return null
        val pin = simCardBean.pin ?: return null
        return SimOperateHelp.setEsimMode(btName, pin)
    }
}
