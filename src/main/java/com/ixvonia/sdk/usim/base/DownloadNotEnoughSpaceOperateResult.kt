package com.ixvonia.sdk.usim.base

import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.base.ESimOperations.disableProfile
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean

/**
 * Disables the given profile; it counts as unmanaged when no packet record exists for it.
 */
suspend fun downloadNotEnoughSpaceOperateResult(
    data: OperateData,
    profileInfo: ProfileInfo,
    simPacketBean: SimPacketBean?
): OperateResult2<Any?> {
    // Keeps the SIM's ICCID and EID, targets the profile's eSIMIccid, and passes a null relationId
    // when no packet record exists.
    return disableProfile(
        OperateData(
            data.iccid,
            data.eid,
            profileInfo.eSIMIccid,
            simPacketBean == null,
            simPacketBean?.relationId
        )
    )
}
