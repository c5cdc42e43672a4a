package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog

/**
 * Network repair found the card but no cached profile, so there is no SIM in use to disable: the
 * repair ends at once, with the code its timeout would report (-2020).
 */
internal fun TYSimClient.checkUnusedSim() {
    ULog.i("TwoInOneSimClient", "TwoInOneSimClient disableSim no profile in use eid=$eid sim end")
    cancelRepairTimer()
    model.isActivating = false
    errorHandle(errorCode = -2020, activateType = 4)
}
