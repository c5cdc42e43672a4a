/*
 * Starts activation for a SIM. It stores the iccid, relation id, activate type and cloud-SIM type
 * on the client and marks it as activating. It then prunes cloud-SIM records older than an hour.
 * For a non-cloud SIM it makes sure a connection exists, falling back to the eid stored for the
 * iccid. It resolves the bound SIM's iccid from the client's eid and emits the activateSim result.
 * Connection or eid failures emit an error state built from the given iccid and relationId.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp

internal suspend fun GMSimClient.runCheckSimExistActivateSim(
    relationId: String?,
    iccid: String?,
    isActivate: Boolean,
    cloudSimType: Int?,
    activateType: Int
) {
    ULog.i(
        "TwoInOneSimClient",
        "TwoInOneSimClient checkSimExistActivateSim isActivating=$activating" +
                " relationId=$relationId" +
                " iccid=$iccid" +
                " isCloudSim=$isActive" +
                " isActivate=$isActivate" +
                " cloudSimType=$cloudSimType" +
                " mEid=$eid"
    )
    // A null iccid is stored as an empty string.
    this.localIccid = iccid ?: ""
    activating = true
    this.activateType = activateType
    mCloudSimType = cloudSimType
    //删除1小时以前的数据
    val current = System.currentTimeMillis()
    // Example: if current is T, rows with timestamps before T minus 3,600,000 ms are deleted.
    val time = 60 * 60 * 1000L
    val expiryTimestamp = current - time
    DataBaseDaoManager.getInstance().cloudSimDao.deleteOlderThan(expiryTimestamp)
    // Stored error code and message are kept only when cloudSimType is exactly 1. A null or any
    // other type clears both.
    if (cloudSimType == null || cloudSimType != 1) {
        clearErrorCode()
        clearErrorMsg()
    }


    //记录激活的relationId
    this.orderId = relationId ?: ""
    if (!isActive) {
        var isConnected = SimOperateHelp.isConnected()
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient checkSimExistActivateSim getEID" +
                    " mActivateType=${this.activateType}" +
                    " isConnected=${isConnected}"
        )
        // The fallback looks up the local row by iccid; if no row is found, checkConnect receives
        // a null eid.
        if (!isConnected) {
            //按本地卡的eid再检查连接
            val localSimData = DataBaseDaoManager.getInstance().simCardDao.queryByIccid(iccid ?: "")
            isConnected = checkConnect(localSimData?.eid)
        }
        if (!isConnected) {
            activating = false
            // isCloudSim is true for any non-null cloudSimType, while supportNetworkAssurance
            // holds only for type 1.
            simStateFlow.emit(
                SimState.error(
                    iccid,
                    "-1",
                    null,
                    false,
                    3,
                    0,
                    null,
                    relationId,
                    isCloudSim = cloudSimType != null,
                    supportNetworkAssurance = cloudSimType != null && cloudSimType == 1
                )
            )
            return
        }
    }
    // With no eid, an error state is emitted and the function returns.
    val currentEid = eid ?: run {
        activating = false
        simStateFlow.emit(
            SimState.error(
                iccid,
                "-1",
                null,
                false,
                3,
                0,
                null,
                relationId,
                isCloudSim = cloudSimType != null,
                supportNetworkAssurance = cloudSimType != null && cloudSimType == 1
            )
        )
        return
    }
    //重新获取一下卡的iccid
    val checkLocalIccid = model.findBindingSim(currentEid, true)?.iccid ?: ""
    localIccid = checkLocalIccid
    //激活操作
    val activateSimResult = activateSim(
        checkLocalIccid,
        relationId ?: "",
        isActivate,
        (cloudSimType != null),
        activateType
    )
    simStateFlow.emit(activateSimResult)
}
