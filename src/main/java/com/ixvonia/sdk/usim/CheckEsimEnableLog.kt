/*
 * Writes one info log line with the client's activating flag, EID, local ICCID, the requested
 * ICCID and the cloud-SIM flag.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog

internal fun checkEsimEnableLog(client: TYSimClient, activateType: Int, iccid: String?) {
    ULog.i("TwoInOneSimClient", "TwoInOneSimClient checkESimEnable activateType=$activateType" +
            " isActivating=${client.model.isActivating} mEid=${client.eid} " +
            "mLocalIccid=${client.model.localIccid} iccid=$iccid" +
            " isCloudSim=${client.isCloudSim}")
}
