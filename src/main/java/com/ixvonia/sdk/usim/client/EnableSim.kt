/*
 * Enables an eSIM profile and reports the outcome through result codes on the callback. An
 * inactive client connects if needed and enables the profile directly. An active client first
 * stops and refreshes a running service, then switches to eSIM mode under a time limit and resets
 * the cloud SIM before enabling. After a successful enable, GetProfileJob runs before success is
 * reported.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.StrategyRunner
import com.ixvonia.sdk.usim.ThreeInOneClientHolder
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import com.ixvonia.sdk.usim.job.GetProfileJob
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

suspend fun GMSimClient.enableSim(simCallback: SimCallback<Any?>, esimIccid: String) {

    // An inactive client must connect with the eid first; if that fails, the method ends with
    // 13011008.
    if (!isActive) {
        if (!checkConnect(eid)) {
            simCallback.onResult("13011008", "connectSim failed", null)
            return
        }
    }
    ThreeInOneClientHolder.getClient().clearCloudSimArgument()

    if(!isActive){
        activateType = 5
        val operateData = OperateData(iccid = localIccid, eid = eid, eSimIccid = esimIccid, thisThirdParty = true)
        val eidResult = ESimOperations.enableProfile(operateData)
        if (!eidResult.isSuccess) {
            simCallback.onResult(eidResult.errorCode ?: "13011013", eidResult.errorMessage, null)
            return
        }
        StrategyRunner(GetProfileJob()).run(JobData(this, activateType, localIccid, eid))
        simCallback.onResult("13010000", "enable success", null)
        return
    }
    val isRunning = ThreeInOneClientHolder.getClient().isUServiceRunning()
    ULog.i("TwoInOneSimClient","TwoInOneSimClient enable setEsimMode isServiceRunning=$isRunning")
    if (isRunning) {
        ThreeInOneClientHolder.getClient().stopService()
        // Waits 500 ms after stopping and 1000 ms after the refresh before attempting the mode
        // switch.
        delay(500)
        ThreeInOneClientHolder.getClient().refresh()
        delay(1000)
    }
    // Caps the switch at 180000 ms (three minutes). A timeout gives null, which, like false or a
    // missing card record, counts as failure below.
    val changeResult = withTimeoutOrNull(180000) {
        changeResult()
    }
    // The queried mode is only logged; the decision rests on changeResult alone.
    val setEsimMode = SimOperateHelp.queryMode()
    ULog.i("TwoInOneSimClient","TwoInOneSimClient enable setEsimMode=$setEsimMode changeResult=${changeResult}")
    if (changeResult != true) {
        // On a failed switch, the cloud SIM type and the activating flag are cleared before
        // 13013002 is reported.
        setCloudSimType(null)
        activating = false
        simCallback.onResult("13013002", "esim mode change failed", null)
        return
    }
    resetCloudSim()
    try {
        activateType = 5

        val operateData = OperateData(iccid = localIccid, eid = eid, eSimIccid = esimIccid, thisThirdParty = true)
        val eidResult = ESimOperations.enableProfile(operateData)
        if (!eidResult.isSuccess) {
            simCallback.onResult(eidResult.errorCode ?: "13011013", eidResult.errorMessage, null)
            return
        }
        StrategyRunner(GetProfileJob()).run(JobData(this, activateType, localIccid, eid))

        simCallback.onResult("13010000", "enable success", null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ULog.i("TwoInOneSimClient","TwoInOneSimClient enable error=：${e} sim end")
        simCallback.onResult("13011013", e.toString(), null)
    }
}
