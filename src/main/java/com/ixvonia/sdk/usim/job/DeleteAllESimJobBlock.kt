/*
 * Removes a single profile. A profile not in state "01" is deleted directly; otherwise it is
 * disabled first and deleted only if that disable succeeds. invoke returns nothing, so the caller
 * reads the outcome from isSuccess, errorCode and errorMsg afterwards.
 */
package com.ixvonia.sdk.usim.job

import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean

/**
 * A null simPacketBean makes every operation go out as third party with no relationId.
 */
class DeleteAllESimJobBlock(val profileInfo: ProfileInfo,
                            val jobData: JobData,
                            val simPacketBean: SimPacketBean?){
    /**
     * This starts true and is only ever cleared, so an instance gives a meaningful result for one
     * invoke only.
     */
    var isSuccess = true
    var errorCode: String? = null
    var errorMsg: String? = null

    suspend fun invoke(){
        if (profileInfo.profileState != "01"){
            // Profile is not enabled: delete it directly
            val result = ESimOperations.deleteProfile((jobData.let { data ->
                OperateData(data.iccid, data.eid, profileInfo.eSIMIccid, thisThirdParty = simPacketBean == null,
                    relationId = simPacketBean?.relationId)
            }))
            if (!result.isSuccess){
                isSuccess = false
                errorCode = result.errorCode
                errorMsg = result.errorMessage
            }
            return
        }
        val result = ESimOperations.disableProfile(jobData.let { data ->
            OperateData(data.iccid, data.eid, profileInfo.eSIMIccid, thisThirdParty = simPacketBean == null,
                relationId = simPacketBean?.relationId)
        })
        if (!result.isSuccess){
            isSuccess = false
            errorCode = result.errorCode
            errorMsg = result.errorMessage
            // Returning here means a profile that could not be disabled is never deleted, and the
            // disable error is kept.
            return
        }
        ESimOperations.deleteProfile(jobData.let { data ->
            OperateData(data.iccid, data.eid, profileInfo.eSIMIccid, thisThirdParty = simPacketBean == null,
                relationId = simPacketBean?.relationId)
        }).also {
            if (!it.isSuccess){
                isSuccess = false
                errorCode = it.errorCode
                errorMsg = it.errorMessage
            }
        }
    }
}
