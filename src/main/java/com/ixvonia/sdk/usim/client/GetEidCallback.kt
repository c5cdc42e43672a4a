package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.core.callback.SimCallback

suspend fun GMSimClient.getEidCallback(callback: SimCallback<String?>) {
    if (isActive) {
        // Active with no cached eid: reads it from the stored card; if no card is stored, the
        // cached eid (none) is reported below.
        if (eid.isNullOrEmpty() && localIccid.isNotEmpty()) {
            val simCardBean = DataBaseDaoManager.getInstance().simCardDao.queryByIccid(localIccid)
            simCardBean?.let {
                setEid(it.eid)
                callback.onResult("13010000", "get eid success", it.eid)
                return
            }
        }
        callback.onResult("13010000", "get eid success", eid)
        return
    }
    if (!checkConnect(eid)) {
        // Clears the cached eid when connecting fails.
        setEid(null)
        callback.onResult("13011008", "connectSim failed", null)
        return
    }

    val eidResult = ESimOperations.getEid()
    if (eidResult.isSuccess) {
        setEid(eidResult.data)
        callback.onResult("13010000", "get eid success", eidResult.data)
    }else {
        setEid(null)
        callback.onResult("-1", "openchannel failed", null)
    }
}
