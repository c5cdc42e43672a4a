/*
 * Prepares the eSIM for OTA activation: on a coroutine run on the client's thread, it disables
 * each profile reported in state "01", then enables OTA and BIP and queries the activation status.
 * The client object holds the state these steps share: mJob, the two disable flags,
 * model.mEsimIccid and disableProfileType.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.twoinone.TwoInOneSimClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Disables any enabled profile before enabling OTA and querying the OTA activation status
 */
class HandleActivateOta : HandleStrategy {
    private val TAG = "TwoInOneSimClient"
    override fun execute(data: HandleData) {
        val twoInOneSimClient = data.twoInOneSimClient
        val info = data.info
        // The launched job is stored in the client's mJob, replacing any earlier reference, so
        // other code holding the client can reach this work.
        twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
            ULog.i(
                TAG,
                "TwoInOneSimClient get profile activate ota mEsimIccid=${data.esimIccid} mIccid=${data.iccid} mRelationId=${data.mRelationId}"
            )
            // With no profile list there is nothing to disable, so OTA is enabled straight away.
            if (info.isNullOrEmpty()) {
                activateOtaAndGetStatus(data)
                return@launch
            }
            var hasEnable = false
            // Both flags are reset before the loop so that a value left by an earlier run cannot
            // let this run continue, because isDisableSuccess is read again after the loop.
            twoInOneSimClient.isDisableTry = false
            twoInOneSimClient.isDisableSuccess = false
            info.forEach {
                // Only profiles in state "01" are disabled. If two such profiles are listed, both
                // are disabled in turn and model.mEsimIccid ends as the second one's iccid.
                if (it.profileState == "01") {
                    hasEnable = true
                    twoInOneSimClient.model.mEsimIccid = it.iccid
                    twoInOneSimClient.disableProfileType = 5
                    twoInOneSimClient.mProfileManager.disable(it.iccid, true)
                    ULog.i(
                        TAG,
                        "TwoInOneSimClient get profile activate ota disable isDisableSuccess=${twoInOneSimClient.isDisableSuccess}"
                    )
                }
            }
            ULog.i(
                TAG,
                "TwoInOneSimClient get profile activate ota hasEnable=$hasEnable isDisableSuccess=${twoInOneSimClient.isDisableSuccess}"
            )
            // If no profile was enabled, no disable was attempted, so OTA can proceed.
            if (!hasEnable) {
                activateOtaAndGetStatus(data)
                return@launch
            }

            // When a disable was attempted, OTA proceeds only if isDisableSuccess is true when
            // read here. Otherwise the coroutine ends without enabling OTA.
            if (twoInOneSimClient.isDisableSuccess) {
                activateOtaAndGetStatus(data)
                return@launch
            }
        }
    }

    private fun activateOtaAndGetStatus(data: HandleData) {
        val twoInOneSimClient = data.twoInOneSimClient
        // The result of enableOtaAndBip is only logged, and the status query below runs whether it
        // succeeded or not.
        val enableBip = twoInOneSimClient.mProfileManager.enableOtaAndBip(true)
        ULog.i(
            TAG,
            "TwoInOneSimClient activateSim ota again enableOtaAndBip=${enableBip}"
        )
        // Without an iccid the status query is skipped, so only OTA and BIP get enabled.
        if (data.iccid != null) {
            twoInOneSimClient.getOtaActivationStatus(
                iccid = data.iccid,
                relationId = data.mRelationId
            )
        }
    }
}
