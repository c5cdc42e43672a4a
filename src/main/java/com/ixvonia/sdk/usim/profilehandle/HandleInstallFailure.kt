/*
 * When an eSIM profile install has failed, this looks for the profile whose ICCID equals the
 * request's esimIccid and whose state is "01", and disables it through the two-in-one client. The
 * work runs on the client's dispatcher, not the caller's thread. Each disable result goes to the
 * client's onSimCompleted or onSimError callback, depending on its status.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimErrorMapper
import com.ixvonia.sdk.usim.twoinone.Status
import com.whty.lpalibrary.general.packets.message.ProfileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HandleInstallFailure : ActivateHandler {
    private val tag = "TwoInOneSimClient"
    override fun handle(data: ActivateRequest) {
        val client = data.client
        val list: List<ProfileInfo>? = data.infos
        // The launched job is stored in client.activeJob, and handle returns at once without
        // waiting for it.
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            ULog.i(tag,
                "TwoInOneSimClient get profile install failure " +
                    "mEsimIccid=${data.esimIccid} mIccid=${data.iccid} mRelationId=${data.relationId}"
            )
            if (list != null && list.isNotEmpty()) {
                for (profileInfo in list) {
                    // There is no break, so if the list repeats the ICCID, every matching entry is
                    // disabled.
                    if (profileInfo.iccid == data.esimIccid && profileInfo.profileState == "01") {
                        client.esimOperationType = 3
                        client.twoInOneClient.disableProfile(data.esimIccid, true).let {
                            if (it.status == Status.SUCCESS) {
                                client.onSimCompleted(it.cmd, it.result)
                            } else {
                                client.onSimError(it.cmd, SimErrorMapper.toErrorCode(it), it.errorMsg)
                            }
                        }
                        ULog.i(tag, "TwoInOneSimClient get profile install failure mEsimIccid=${data.esimIccid}")
                    }
                }
            }
        }
    }
}
