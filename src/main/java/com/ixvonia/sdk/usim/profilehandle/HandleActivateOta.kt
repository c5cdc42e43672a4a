/*
 * Runs an OTA activation in a coroutine stored as the client's activeJob. It disables every
 * profile in state "01", then queries the OTA/BIP state and reports the OTA activation status. A
 * null or empty profile list goes straight to that query. After disables, the query runs only if
 * hasPendingIccid is true once every disable has returned.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimErrorMapper
import com.ixvonia.sdk.usim.SimLogHelper
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ACTIVE_TYPE_OTA 分支：
 * 1. 状态为 01 的 profile disable
 * 2. 上报 OTA 激活状态
 */
class HandleActivateOta : ActivateHandler {
    private val TAG = "TwoInOneSimClient"

    /**
     * Queries the OTA and BIP state, then reports the OTA activation status
     * for the request's iccid if it is non-null.
     */
    suspend fun activateOtaAndGetStatus(data: ActivateRequest) {
        // The OTA/BIP state is only logged; it does not decide whether the activation status is
        // requested.
        val enableOtaAndBip = data.client.twoInOneClient.getOtaAndBipState()
        ULog.i(TAG, "TwoInOneSimClient activateSim ota again enableOtaAndBip=$enableOtaAndBip")
        data.iccid?.let { data.client.getOtaActivationStatus(it, data.relationId) }
    }

    override fun execute(data: ActivateRequest) {
        val client = data.client
        val profileList = data.profileInfos
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            SimLogHelper.logDetail(
                StringBuilder("TwoInOneSimClient get profile activate ota mEsimIccid=").append(data.esimIccid)
                    .append(" mIccid=").append(data.iccid).append(" mRelationId="),
                data.relationId, ULog, TAG
            )
            if (profileList.isNullOrEmpty()) {
                activateOtaAndGetStatus(data)
                return@launch
            }

            var hasEnable = false
            // Both flags are cleared before any disable; hasPendingIccid is then read after the
            // loop to choose the final step.
            client.esimEnabled = false
            client.hasPendingIccid = false
            // Profiles are handled in list order, one disable at a time, and each "01" profile
            // overwrites the model iccid. With states "01", "00", "01", two disables run and the
            // model keeps the third iccid.
            profileList.forEach { profile ->
                if (profile.profileState == "01") {
                    hasEnable = true
                    client.model.setIccid(profile.iccid)
                    client.esimOperationType = 5
                    val rsp = client.twoInOneClient.disableProfile(profile.iccid, true)
                    if (rsp.status == Status.SUCCESS) {
                        client.onSimCompleted(rsp.cmd, rsp.result)
                    } else {
                        client.onSimError(rsp.cmd, SimErrorMapper.toErrorCode(rsp), rsp.errorMsg)
                    }
                    ULog.i(TAG, "TwoInOneSimClient get profile activate ota disable isDisableSuccess=${client.hasPendingIccid}")
                }
            }

            ULog.i(TAG, "TwoInOneSimClient get profile activate ota hasEnable=$hasEnable isDisableSuccess=${client.hasPendingIccid}")
            // With no "01" profile the query always runs. If disables ran and hasPendingIccid is
            // still false, nothing more is reported.
            if (!hasEnable) {
                activateOtaAndGetStatus(data)
            } else if (client.hasPendingIccid) {
                activateOtaAndGetStatus(data)
            }
        }
    }
}
