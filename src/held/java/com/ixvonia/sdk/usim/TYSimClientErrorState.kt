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
    // Old rows are pruned before the insert and the count, so the count covers the last 3,600,000
    // ms.
    DataBaseDaoManager.getInstance().cloudSimDao.deleteOlderThan(expiredTimestamp)
    val userInfoStr = simListener?.userInfo()
    val userInfoBean = GsonUtils.fromJson(userInfoStr, UserInfoBean::class.java)
    // A row is stored only if userInfo parses. It takes iccId from the iccid property, not the
    // parameter, and the error code and message from cloudSimErrorCode and cloudErrorMsg.
    if (userInfoBean != null) {
        val cloudSimBean = CloudSimBean(
            null,
            userId = userInfoBean.userId,
            iccId = this.iccid,
            relationId = relationId,
            createTime = System.currentTimeMillis(),
            errorCode = cloudSimErrorCode,
            errorMsg = cloudErrorMsg
        )
        DataBaseDaoManager.getInstance().cloudSimDao.insert(cloudSimBean)
    }
    // A null relationId gives a null list, which counts as 0 and yields the plain error below.
    val cloudSimErrorList = relationId?.let {
        DataBaseDaoManager.getInstance().cloudSimDao.queryCloudSimByRelationIdList(relationId)
    }
    ULog.d(
        "TwoInOneSimClient CloudSimStatus failed " +
                "size=${cloudSimErrorList?.size} " +
                "errorCode=$code subCode=$subCode isCloudEnable=$isCloudEnable"
    )
    val simCardErrorState: SimState =
        if ((cloudSimErrorList?.size ?: 0) >= 3) {
            SimState.error(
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
            SimState.error(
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
    _simStateFlow.emit(simCardErrorState)
}
