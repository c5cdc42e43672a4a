/*
 * Deletes matching eSIM profiles and then downloads a new one, all in one coroutine on the
 * client's dispatcher. Each reported profile whose ICCID is found in the local sim packet table is
 * removed, and every card command reports through onSimCompleted or onSimError. The download step
 * needs an activation code; otherwise the flow ends in an error state.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimErrorMapper
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleSpaceFull : ActivateHandler {
    val logTag = "TwoInOneSimClient"

    override fun execute(data: ActivateRequest) {
        val client = data.client
        val profileInfos = data.profiles

        // The job is kept in client.activeJob; steps below run in order, so deletions finish
        // before the download.
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            ULog.i(logTag, "TwoInOneSimClient get profile PROFILE TYPE DELETE SPACE IS FULL mActivationCode=${data.activationCode}")
            // A null or empty list emits an error for data.iccid and clears isProcessing, skipping
            // deletion and download.
            if (profileInfos.isNullOrEmpty()) {
                ULog.i(logTag, "TwoInOneSimClient get profile PROFILE TYPE DELETE SPACE IS FULL info isNullOrEmpty sim end")
                client.simStateFlow.emit(SimState.error(iccid = data.iccid, errorCode = "-70"))
                client.model.isProcessing = false
                return@launch
            }
            // A null result skips every deletion but still reaches the download step.
            val localDownloadMap = DataBaseDaoManager.getInstance().simPacketDao.queryAll()

            // Each profile is checked against every local row, so an ICCID stored in two rows gets
            // its commands twice.
            profileInfos.forEach { profileInfo ->
                localDownloadMap?.forEach { local ->
                    if (local.esimIccid == profileInfo.iccid) {
                        ULog.d(logTag, "TwoInOneSimClient DELETE SPACE IS FULL esimIccid=${local.esimIccid} profileState=${profileInfo.profileState}")
                        if (profileInfo.profileState == "00") {
                            // 禁用状态
                            val res = client.twoInOneClient.deleteProfile(profileInfo.iccid)
                            if (res.status == Status.SUCCESS) {
                                client.onSimCompleted(res.cmd, res.result)
                            } else {
                                client.onSimError(res.cmd, SimErrorMapper.getErrorCode(res), res.errorMsg)
                            }
                        } else {
                            // Other states are handled only when the list holds exactly one
                            // profile; otherwise such profiles stay installed.
                            if (profileInfos.size == 1) {
                                // A failed disable is reported but does not stop the delete that
                                // follows.
                                val res = client.twoInOneClient.disableProfile(profileInfo.iccid, true)
                                if (res.status == Status.SUCCESS) {
                                    client.onSimCompleted(res.cmd, res.result)
                                } else {
                                    client.onSimError(res.cmd, SimErrorMapper.getErrorCode(res), res.errorMsg)
                                }
                                // the only profile is disabled first, then deleted
                                val deleteRes = client.twoInOneClient.deleteProfile(profileInfo.iccid)
                                if (deleteRes.status == Status.SUCCESS) {
                                    client.onSimCompleted(deleteRes.cmd, deleteRes.result)
                                } else {
                                    client.onSimError(deleteRes.cmd, SimErrorMapper.getErrorCode(deleteRes), deleteRes.errorMsg)
                                }
                            }
                        }
                    }
                }
            }

            if (data.activationCode != null) {
                // The model is refreshed before the download and again after its result is
                // reported.
                client.model.refresh()
                val res = client.twoInOneClient.downloadProfile(data.activationCode, data.confirmationCode ?: "")
                if (res.status == Status.SUCCESS) {
                    client.onSimCompleted(res.cmd, res.result)
                } else {
                    client.onSimError(res.cmd, SimErrorMapper.getErrorCode(res), res.errorMsg)
                }
                client.model.refresh()
            } else {
                ULog.i(logTag, "TwoInOneSimClient get profile PROFILE TYPE DELETE SPACE IS FULL mActivationCode isNullOrEmpty sim end")
                client.simStateFlow.emit(SimState.error(iccid = data.iccid, errorCode = "-70"))
                client.model.isProcessing = false
            }
        }
    }

}
