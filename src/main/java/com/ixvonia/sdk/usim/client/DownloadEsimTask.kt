/*
 * Downloads an eSIM profile from an activation code and confirm code onto a GMSimClient, then
 * reports back through a SimCallback that receives the download's data on success. It follows the
 * disable flow: ensure the connection, clear the cloud SIM arguments, and then take one of two
 * paths. When the client is not active, it downloads directly. Otherwise it first releases the
 * cloud service, switches to eSIM mode and resets the cloud SIM. Both paths set activateType and
 * localIccid before the download, so the GetProfileJob in handleResult reads the new values.
 */
package com.ixvonia.sdk.usim.client

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.StrategyRunner
import com.ixvonia.sdk.usim.ThreeInOneClientHolder
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.base.OperateResult2
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.operate.SimOperateHelp
import com.ixvonia.sdk.usim.job.GetProfileJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class DownloadEsimTask (
    private val client: GMSimClient,
    private val simCallback: SimCallback<String?>,
    private val iccid: String,
    private val activationCode: String,
    private val confirmCode: String
){
    suspend fun run() {
        if (!client.isActive) {
            val connectSim = client.checkConnect(client.eidValue)
            if (!connectSim) {
                simCallback.onResult(
                    "13011008",
                    "connectSim failed", null
                )
                return
            }
        }

        ThreeInOneClientHolder.getClient()
            .clearCloudSimArgument()

        // activating is set to true before either path; in this class, only the mode-change
        // failure branch sets it back to false.
        client.activating = true
        if (!client.isActive) {
            client.activateType = 5
            // localIccid is overwritten with the target iccid before the download, and the JobData
            // built in handleResult reads this value.
            client.localIccid = iccid
            val result = ESimOperations.downloadProfile(
                OperateData(
                    iccid = iccid,
                    eid = client.eidValue,
                    eSimIccid = null,
                    thisThirdParty = true,
                    relationId = null,
                    activationCode = activationCode,
                    confirmCode = confirmCode
                )
            )
            handleResult(result)
        } else {
            val isServiceRunning =
                ThreeInOneClientHolder.getClient().isUServiceRunning().apply {
                    ULog.i(
                        "TwoInOneSimClient",
                        "TwoInOneSimClient downLoad setEsimMode isServiceRunning=$this"
                    )
                }
            if (isServiceRunning) {
                ThreeInOneClientHolder.getClient().releaseModel()
                delay(500L)
                ThreeInOneClientHolder.getClient().unbindCloudService()
                delay(1000L)

            }

            // Unlike the disable flow, the SIM record here is looked up by the new iccid, which
            // has not yet been copied into client.localIccid at this point.
            val changeEsimModeResult =
                withTimeoutOrNull(180000L) {
                    ChangeEsimModeResult(iccid).run()
                }
            val esimMode = SimOperateHelp.queryMode()
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient downLoad setEsimMode=$esimMode changeResult=$changeEsimModeResult"
            )
            // A false, null or timed-out switch clears the cloud SIM type and the activating flag,
            // then reports 13013002 without downloading.
            if (changeEsimModeResult != true) {
                client.setCloudSimType(null)
                client.activating = false
                simCallback.onResult(
                    "13013002",
                    "esim mode change failed", null
                )
                return
            }

            //切换模式成功后，需要重置当前在使用的sim卡
            client.resetCloudSim()
            client.activateType = 5
            // localIccid is set only after the mode switch and reset succeed, right before the
            // download.
            client.localIccid = iccid
            val result = ESimOperations.downloadProfile(
                OperateData(
                    iccid = iccid,
                    eid = client.eidValue,
                    eSimIccid = null,
                    thisThirdParty = true,
                    relationId = null,
                    activationCode = activationCode,
                    confirmCode = confirmCode
                )
            )
            handleResult(result)
        }
    }
    /**
     * On success, the profile refresh job runs first, and then 13010000 is reported together with
     * it.data.
     */
    private suspend fun handleResult(it: OperateResult2<String>) {
        if (it.isSuccess) {
            StrategyRunner(GetProfileJob()).run(
                JobData(
                    client,
                    eid = client.eidValue,
                    iccid = client.localIccid,
                    activateType = client.activateType
                )
            )

            simCallback.onResult(
                "13010000",
                "downLoad success", it.data
            )
            return
        }
        // Here a null errorCode is reported as an empty string, not as 13011014 as in the disable
        // task.
        simCallback.onResult(
            it.errorCode ?: "",
            it.errorMessage, null
        )
    }
}
