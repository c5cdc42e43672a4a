/*
 * Enables, reports or downloads the eSIM profile named by the request's esimIccid, working inside
 * a new coroutine. A matching profile in state "00" is enabled. A matching profile in any other
 * state is either reported as an error or passed to DownloadStrategy, depending on activateType.
 * Only a null or empty list, or a list with no match, reaches the activation-code download, or
 * fetchActivationCode when no code was given.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimErrorMapper
import com.ixvonia.sdk.usim.SimLogHelper
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.notify.DownloadStrategy
import com.ixvonia.sdk.usim.notify.NotifyData
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * DOWNLOAD_ENABLE 分支：若已有指定 iccid 的 profile 且状态为 00 → enable
 * 已有 profile 但状态不为 00 → 上报错误或走 notify 下载流程（activateType 为 3）
 * 未找到 profile → 使用激活码下载
 */
class HandleActivateDownloadEnable : ActivateHandler {
    override fun execute(data: ActivateRequest) {
        val client = data.client
        val profileList = data.profileInfos
        // The job runs on the client's dispatcher and replaces the client's activeJob reference;
        // nothing here cancels a job that was stored earlier.
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            SimLogHelper.logDetail(
                StringBuilder("TwoInOneSimClient get profile profile type activate interface download enabled mActivationCode=")
                    .append(data.activationCode).append(" mEsimIccid="),
                data.esimIccid, ULog, TAG
            )
            var isHasProfile = false
            if (!profileList.isNullOrEmpty()) {
                // Only the first profile whose iccid equals esimIccid is used; with no match, the
                // also block is skipped and isHasProfile stays false.
                profileList.find { it.iccid == data.esimIccid }?.also { profile ->
                    client.model.setIccid(profile.iccid)
                    ULog.i(TAG, "TwoInOneSimClient get profile profileState=${profile.profileState}")
                    if (profile.profileState == "00") {
                        val enableResp = client.twoInOneClient.enableProfile(profile.iccid, true)
                        if (enableResp.status == Status.SUCCESS) {
                            client.onSimCompleted(enableResp.cmd, enableResp.result)
                        } else {
                            client.onSimError(enableResp.cmd, SimErrorMapper.toErrorCode(enableResp),
                                enableResp.errorMsg)
                        }
                    } else if (data.esimIccid.isNotEmpty()) {
                        // For example, a match in state "01" with activateType 3 starts a notify
                        // download with notifyType 0, while any other activateType emits an error
                        // state instead.
                        if (data.activateType != 3) {
                            // Because this coroutine is launched in GlobalScope, it is not a child
                            // of activeJob, so cancelling activeJob does not stop this emit.
                            GlobalScope.launch {
                                val simState = SimState.error(null, "-2021", null, activateType = data.activateType, esimIccid = data.esimIccid)
                                client.simStateFlow.emit(simState)
                            }
                        } else {
                            val notifyData = NotifyData(
                                client, "00",
                                notifyType = 0, isActivate = true,
                                esimIccId = data.esimIccid, relationId = data.relationId,
                                activateType = data.activateType, iccid = data.iccid,
                                extraInfo = data.extraInfo, activationCode = data.activationCode,
                                matchingId = data.matchingId,
                                notifyFlag = data.notifyFlag,
                            )
                            DownloadStrategy().execute(notifyData)
                        }
                    }
                    // This is set for any match, including a non-"00" profile with an empty
                    // esimIccid where no branch ran, so a matched profile never reaches the
                    // activation-code download below.
                    isHasProfile = true
                }
                ULog.i(TAG, "TwoInOneSimClient get profile isHasProfile=$isHasProfile mEsimIccid=${data.esimIccid} mActivateType=${data.activateType}")
                if (isHasProfile) {
                    client.model.hasProfile = true
                    return@launch
                }
            }

            // This point is reached only when the list is null, empty or has no matching iccid; a
            // null activation code leads to fetchActivationCode instead of a download.
            when (val activationCode = data.activationCode) {
                null -> client.fetchActivationCode()
                else -> {
                    // The model is reset both before and after the download, whether it succeeds
                    // or fails; a null matchingId is passed as an empty string.
                    client.model.reset()
                    val response = client.twoInOneClient.downloadProfile(activationCode, data.matchingId ?: "")
                    if (response.status == Status.SUCCESS) {
                        client.onSimCompleted(response.cmd, response.result)
                    } else {
                        client.onSimError(response.cmd, SimErrorMapper.toErrorCode(response), response.errorMsg)
                    }
                    client.model.reset()
                }
            }
        }
    }

    companion object {
        private const val TAG = "TwoInOneSimClient"
    }
}
