/*
 * Looks up the stored SIM card for the ICCID and calls SimOperateHelp.setEsimMode with its btName
 * and pin; null means the record, btName or pin was missing.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp

class ChangeEsimModeResult(
    private val iccid: String,
){
    suspend fun run(): Boolean? {
        val simCard = DataBaseDaoManager.getInstance().simCardDao.queryByIccid(iccid) ?: return null
        val btName = simCard.btName ?: return null
        val pin = simCard.pin ?: return null
        return SimOperateHelp.setEsimMode(btName, pin)
    }
}
