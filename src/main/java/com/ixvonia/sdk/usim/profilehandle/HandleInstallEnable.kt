/*
 * Launches a coroutine, stored in client.activeJob, that enables the profile named by
 * data.esimIccid. If the request's list already shows that iccid in state "01", no enable call is
 * made and a success SimState is emitted on client.simStateFlow. Otherwise enableProfile is called
 * and its result goes to onSimCompleted or onSimError.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.toErrorCode
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HandleInstallEnable : ActivateHandler {
    override fun execute(data: ActivateRequest) {
        val client = data.client
        val profileInfos = data.profileInfos
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            //如果esimIccid对应的配置文件已经被打开，就跳过打开直接上报成功
            val hasProfile = profileInfos?.any {
                // Both conditions must hold for the same entry. A null list falls back to false
                // through the elvis default, so the enable is attempted.
                data.esimIccid == it.iccid && it.profileState == "01"
            } ?: false
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient get profile enable prefix mEsimIccid=${data.esimIccid}" + " hasProfile=$hasProfile"
            )
            if (hasProfile) {
                // GlobalScope makes this emit a separate coroutine with no parent, so cancelling
                // activeJob does not cancel it.
                GlobalScope.launch {
                    val simState: SimState =
                        SimState.success(data.slotId, data.iccid, 3, data.esimIccid)
                    client.simStateFlow.emit(simState)
                }
            } else {
                // This branch emits nothing on simStateFlow itself; the outcome is reported only
                // through the client callbacks.
                val result = client.twoInOneClient.enableProfile(data.esimIccid, true)
                if (result.status == Status.SUCCESS) {
                    client.onSimCompleted(result.cmd, result.result)
                } else {
                    client.onSimError(result.cmd, toErrorCode(result), result.errorMsg)
                }
            }
        }
    }
}
