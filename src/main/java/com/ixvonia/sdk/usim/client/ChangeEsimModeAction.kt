/*
 * Switches the client's current card to eSIM mode with the btName and pin stored for its local
 * iccid; it returns null when the record or either value is missing.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp

class ChangeEsimModeAction(val client: GMSimClient) {
    suspend fun run(): Boolean? {
        val bean = DataBaseDaoManager.getInstance().simCardDao.queryByIccid(client.localIccid)
            ?: return null
        val btName = bean.btName ?: return null
        val pin = bean.pin ?: return null
        return SimOperateHelp.setEsimMode(btName, pin)
    }
}
