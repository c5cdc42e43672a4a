/*
 * Checks whether the profile list already holds the target eSIM iccid in state "01". It does this
 * on the client's coroutine thread. If the profile is there, it emits a success SimState on the
 * client's flow. If not, it asks the profile manager to enable that iccid.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HandleInstallEnable : HandleStrategy {

    val TAG = "TwoInOneSimClient"

    override fun execute(data: HandleData) {
        val twoInOneSimClient = data.twoInOneSimClient
        val info = data.info
        // The launched job overwrites whatever reference twoInOneSimClient.mJob held before.
        twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
            var hasProfile = false
            if (info != null) {
                for (profile in info) {
                    // A match needs both the exact iccid and state "01". A null info list leaves
                    // hasProfile false, so the code goes on to call enable.
                    if (data.esimIccid == profile.iccid && profile.profileState == "01") {
                        hasProfile = true
                        break
                    }
                }
            }
            ULog.i(
                TAG,
                "TwoInOneSimClient get profile enable prefix mEsimIccid=${data.esimIccid} hasProfile=$hasProfile"
            )
            if (hasProfile) {
                // The emit runs in GlobalScope, so it is not a child of the job stored in mJob.
                GlobalScope.launch {
                    val simState = SimState.success(
                        data.activateType,
                        data.iccid,
                        3,
                        data.esimIccid
                    )
                    twoInOneSimClient.mSimStateiveData.emit(simState)
                }
            } else {
                twoInOneSimClient.mProfileManager.enable(data.esimIccid, true)
            }
        }
    }
}
