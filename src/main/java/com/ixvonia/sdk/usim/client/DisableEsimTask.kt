/*
 * Disables an eSIM profile on a GMSimClient and reports the outcome through a SimCallback using
 * string result codes. run first makes sure the client is connected and clears the cloud SIM
 * arguments on the shared ThreeInOne client. It then takes one of two paths. If the client is not
 * active, it disables the profile directly. Otherwise it releases and unbinds the cloud service,
 * switches to eSIM mode and resets the cloud SIM before disabling. handleResult refreshes profiles
 * through GetProfileJob on success and forwards the error code otherwise.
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

class DisableEsimTask(
    private val client: GMSimClient,
    private val simCallback: SimCallback<Any?>,
    private val esimIccid: String
){
    suspend fun run() {
        if (!client.isActive) {
            val connectSim = client.checkConnect(client.eidValue)
            if (!connectSim) {
                simCallback.onResult(
                    "13011008",
                    "connectSim failed",
                    null
                )
                return
            }
        }
        // This runs on both paths, once the connection check has passed.
        ThreeInOneClientHolder.getClient()
            .clearCloudSimArgument()
        if (!client.isActive) {
            // activateType is set before disableProfile because handleResult copies it into the
            // JobData for GetProfileJob.
            client.activateType = 5
            val result = ESimOperations.disableProfile(
                OperateData(
                    client.localIccid,
                    client.eidValue,
                    esimIccid,
                    true
                )
            )
            handleResult(result)

        } else {
            val isServiceRunning = ThreeInOneClientHolder.getClient().isUServiceRunning().apply {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient disable setEsimMode isServiceRunning=$this")
            }
            // The service is released first and then unbound, with 500 ms and 1000 ms pauses
            // between the steps; when it is not running, the mode change starts at once.
            if (isServiceRunning) {
                ThreeInOneClientHolder.getClient().releaseModel()
                delay(500L)
                ThreeInOneClientHolder.getClient().unbindCloudService()
                delay(1000L)
            }
            // The mode switch gets at most 180000 ms, which is three minutes. A timeout yields
            // null, and the check below treats null the same as a missing SIM record or a false
            // result.
            val changeEsimModeResult = withTimeoutOrNull(
                180000L
            ) { ChangeEsimModeResult(client.localIccid).run() }
            val esimMode = SimOperateHelp.queryMode()
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient disable setEsimMode=$esimMode changeResult=$changeEsimModeResult")
            // Any result other than true clears the cloud SIM type and the activating flag, then
            // reports 13013002 without attempting the disable.
            if (changeEsimModeResult != true) {
                client.setCloudSimType(null)
                client.activating = false
                simCallback.onResult(
                    "13013002",
                    "esim mode change failed", null
                )
                return
            }
            // resetCloudSim runs only after a successful mode switch and before disableProfile.
            client.resetCloudSim()
            try {
                client.activateType = 5
                val result = ESimOperations.disableProfile(
                    OperateData(
                        client.localIccid,
                        client.eidValue,
                        esimIccid,
                        true
                    )
                )
                handleResult(result)
            } catch (e: Exception) {
                // Exceptions here are logged and reported to simCallback as 13011014.
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient disable error=：$e sim end")
                simCallback.onResult(
                    "13011014",
                    e.message,
                    null
                )
            }
        }
    }
    /**
     * On success, GetProfileJob runs to completion before 13010000 is reported, so the callback
     * fires only after the profile refresh.
     */
    private suspend fun handleResult(it: OperateResult2<*>) {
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
                "disable success", null
            )
            return
        }
        // A null errorCode falls back to 13011014, the same code the active path reports for a
        // caught exception.
        simCallback.onResult(
            it.errorCode ?: "13011014",
            it.errorMessage,
            null
        )

    }


}
