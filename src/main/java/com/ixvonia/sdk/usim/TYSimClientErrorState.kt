/*
 * Records a cloud SIM failure in the local cloud SIM table and emits an error SimState on
 * simStateFlow. Rows older than one hour are deleted first. A new row is added when the listener's
 * user info parses, and the count of rows for the relation id then decides which code is emitted.
 * cloudErrorState builds the SimState from those values.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.CloudSimBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.bean.UserInfoBean
import com.ixvonia.sdk.utils.GsonUtils

/**
 * Records a cloud SIM failure and emits the matching error state.
 */
internal suspend fun TYSimClient.emitErrorState(
    relationId: String?,
    code: Int?,
    subCode: String?,
    isCloudEnable: Boolean,
    iccid: String?,
    activateType: Int
) {
    // only failures from the last hour are counted
    val expiredTimestamp = System.currentTimeMillis() - (60 * 60 * 1000)
    // Pruning before the insert and the count limits the threshold below to rows from the last
    // 3,600,000 ms.
    DataBaseDaoManager.getInstance().cloudSimDao.deleteOlderThan(expiredTimestamp)
    val userInfoStr = simListener?.userInfo()
    val userInfoBean = GsonUtils.fromJson(userInfoStr, UserInfoBean::class.java)
    // When parsing yields null, no row is written, but the state below is still emitted.
    if (userInfoBean != null) {
        // The row stores the client's cloudErrorCode, cloudErrorMsg and iccid fields, not the
        // code, subCode or iccid parameters.
        val cloudSimBean = CloudSimBean(
            null,
            customerId = userInfoBean.userId,
            iccid = this.iccid,
            relationId = relationId,
            recordTime = System.currentTimeMillis(),
            errorCode = cloudErrorCode,
            errorMsg = cloudErrorMsg
        )
        DataBaseDaoManager.getInstance().cloudSimDao.insert(cloudSimBean)
    }
    // With a null relationId no query runs, and the count below is taken as 0.
    val cloudSimErrorList = relationId?.let {
        DataBaseDaoManager.getInstance().cloudSimDao.queryCloudSimByRelationIdList(relationId)
    }
    ULog.d(
        "TwoInOneSimClient CloudSimStatus failed " +
                "size=${cloudSimErrorList?.size} " +
                "errorCode=$code subCode=$subCode isCloudEnable=$isCloudEnable"
    )
    // Three or more rows for this relation id replace the code with -88888888; for example, with
    // two earlier failures in the hour, the row just written makes three.
    val simCardErrorState: SimState =
        if ((cloudSimErrorList?.size ?: 0) >= 3) {
            cloudErrorState(
                iccid,
                -88888888,
                if (isCloudEnable) subCode else code.toString(),
                activateType,
                if (isCloudEnable) 3 else null,
                relationId = relationId,
                isCloudSim = true,
                isCloudSwitch = cloudSimType == 1
            )
        } else {
            cloudErrorState(
                iccid,
                code,
                if (isCloudEnable) subCode else code.toString(),
                activateType,
                if (isCloudEnable) 3 else null,
                relationId = relationId,
                isCloudSim = true,
                isCloudSwitch = cloudSimType == 1
            )
        }
    simStateFlow.emit(simCardErrorState)
}

/**
 * The error state in the form this report builds it: a numeric code and the activate and operation
 * types by position. SimState has no field for the cloud switch flag, so it is only logged.
 */
private fun cloudErrorState(
    iccid: String?, code: Int?, subCode: String?, activateType: Int, operationType: Int?,
    relationId: String?, isCloudSim: Boolean, isCloudSwitch: Boolean
): SimState {
    ULog.d("TwoInOneSimClient CloudSimStatus error state code=$code isCloudSwitch=$isCloudSwitch")
    // The code becomes text here through a safe call, so a null code stays null instead of turning
    // into "null".
    return SimState.error(
        iccid, code?.toString(), subCode, activateType = activateType, operationType = operationType,
        relationId = relationId, isCloudSim = isCloudSim
    )
}
