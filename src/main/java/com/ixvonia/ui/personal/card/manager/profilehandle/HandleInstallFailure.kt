/*
 * Handles a failed install on the client's coroutine thread. It scans the profile list for the
 * target eSIM iccid in state "01" and asks the profile manager to disable each match. If the list
 * is null or empty, only the log line runs.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleInstallFailure : HandleStrategy {

    private val TAG = "TwoInOneSimClient"

    override fun execute(data: HandleData) {
        val twoInOneSimClient = data.twoInOneSimClient
        val info = data.info
        twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
            ULog.i(TAG, "TwoInOneSimClient get profile install failure mEsimIccid=${data.esimIccid} "
                    + "mIccid=${data.iccid} mRelationId=${data.mRelationId}")
            // Returns after logging, so no disable is requested for a missing or empty list.
            if (info == null || info.isEmpty()) {
                return@launch
            }
            for (profile in info) {

                // There is no break here. If the same iccid appears in state "01" more than once,
                // disable is requested once per entry.
                if (profile.iccid == data.esimIccid && profile.profileState == "01") {
                    // disableProfileType is set to 3 before the disable request is issued.
                    twoInOneSimClient.disableProfileType = 3
                    twoInOneSimClient.mProfileManager.disable(data.esimIccid, true)
                    ULog.i(
                        TAG,
                        "TwoInOneSimClient get profile install failure mEsimIccid=${data.esimIccid}"
                    )
                }

            }
        }
    }
}
