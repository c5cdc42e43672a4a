/*
 * Delivers the card's profile list to the callback. An active client reads stored profiles for its
 * local ICCID from the model. Otherwise it connects by eid and runs GetProfileJob.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.StrategyRunner
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.job.GetProfileJob

suspend fun GMSimClient.getProfileInfosCallback(
    callback: SimCallback<List<ProfileInfo?>?>
) {
    if (isActive) {
        val profileInfos = model.queryProfileInfos(localIccid)
        callback.onResult("13010000", "get eid success", profileInfos)
        return
    }
    // A failed connect clears the cached eid.
    if (!checkConnect(eid)) {
        setEid(null)
        callback.onResult("13011008", "connectSim failed", null)
        return
    }
    val jobResult = StrategyRunner(GetProfileJob()).run(JobData(this, activateType, localIccid, eid))
    if (!jobResult.isSuccess) {
        // Even on failure, profileInfoList is passed along with the job's error code, or -1 when
        // the job gives none.
        callback.onResult(jobResult.errorCode?:"-1", jobResult.errorMessage, profileInfoList)
        return
    }
    callback.onResult("13010000", "get profile success", profileInfoList)
}
