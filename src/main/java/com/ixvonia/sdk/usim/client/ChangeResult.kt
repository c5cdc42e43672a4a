/*
 * Finds this client's stored card, by local ICCID or else by eid, and switches the card to eSIM
 * mode using that record's btName and pin.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp

//用于切换到esim模式并返回切换结果
internal suspend fun GMSimClient.changeResult(): Boolean? {
    val simCardBean = if (localIccid.isNotEmpty()) {
        DataBaseDaoManager.getInstance().simCardDao.queryByIccid(localIccid)
    } else {
        // With an empty eid nothing matches, so the result is null.
        DataBaseDaoManager.getInstance().simCardDao.queryAll()?.find {
            !eid.isNullOrEmpty() && it.eid == eid
        }
    }

    if (simCardBean == null) {
        return null
    }
    return SimOperateHelp.setEsimMode(simCardBean.btName ?: return null, simCardBean.pin ?: return null)
}
