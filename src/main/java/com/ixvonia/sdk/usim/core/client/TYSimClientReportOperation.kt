/*
 * Sends each stored report row that has the fields its type needs through
 * model.reportsHistotyData, deletes the other rows, then refreshes notifications once. The sync
 * time is stamped before the authorize check, so a run without authorization still restarts the
 * 30-second throttle.
 */
package com.ixvonia.sdk.usim.core.client

import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimReportBean

/**
 * Re-sends stored operation reports; reports that can no longer be sent are removed.
 */
internal suspend fun TYSimClient.reportOperation() {
    lastSyncActivationTime = System.currentTimeMillis()
    if (config.getAuthorizeBean() == null) {
        return
    }
    val simReports: List<SimReportBean>? = SimDataBase.getInstance().simReportDao().queryAll()
    if (simReports != null && simReports.isNotEmpty()) {
        config.log("TwoInOneSimClient reportOperation simReports=:${simReports.size}", 4, false)
        simReports.forEach {
            val activateType = it.activateType
            // A row needs an eSIM ICCID; type 5 also needs a non-empty acCode, and other types
            // need a relationId. So type 5 with an empty relationId still qualifies.
            val isReportAble =
                it.esimIccid.isNotEmpty() &&
                    (it.relationId.isNotEmpty() || activateType == 5) &&
                    (activateType != 5 || !it.acCode.isNullOrEmpty())
            if (isReportAble) {
                // operationSuccess 0 counts as success; a null row iccid falls back to the
                // client's iccid.
                model.reportsHistotyData(
                    it.operationType, it.operationSuccess == 0,
                    it.esimIccid, it.relationId,
                    it.simErrorCode,
                    activateType,
                    it.iccid ?: iccid,
                    it.acCode, it.eid
                )
            } else {
                SimDataBase.getInstance().simReportDao().delete(it)
            }
        }
        updateNotificationList()
    }
}
