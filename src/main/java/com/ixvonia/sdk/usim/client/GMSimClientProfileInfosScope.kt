/*
 * Loads profile info through GetProfileJob unless SimOperateHelp reports connected. A count is
 * logged on success; failure returns silently.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.StrategyRunner
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import com.ixvonia.sdk.usim.job.GetProfileJob

internal suspend fun GMSimClient.getProfileInfosScope() {
    if (SimOperateHelp.isConnected()) {
        return
    }
    val getProfileResult = StrategyRunner(GetProfileJob())
        .run(JobData(this, activateType = activateType, iccid = localIccid, eid = eidValue))
    if (getProfileResult.isSuccess) {
        // data is cast to List<*>?, so a null list logs size null, and non-list data throws
        // ClassCastException.
        ULog.i(
            "TwoInOneSimClient",
            "TwoInOneSimClient isThirdEsim info=${(getProfileResult.data as List<*>?)?.size} mActivateType=$activateType"
        )
    }
}
