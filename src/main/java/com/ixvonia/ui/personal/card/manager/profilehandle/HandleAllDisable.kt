/*
 * Disables every enabled eSIM profile and then, if the network is reachable, asks the client to
 * check SIM activation, all on a coroutine stored in the client's mJob. Network availability is
 * read once at the start and reused in both branches.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.twoinone.TwoInOneSimClient
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HandleAllDisable : HandleStrategy {
    private val TAG = "TwoInOneSimClient"
    override fun execute(data: HandleData) {
        val twoInOneSimClient = data.twoInOneSimClient
        val info = data.info
        twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
            val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
            ULog.i(
                TAG,
                "TwoInOneSimClient get profile disable all profile size=${info?.size} isNetworkAvailable=$isNetworkAvailable"
            )
            // isActivating is cleared before either branch runs, so it is false even when the
            // profile list is empty.
            twoInOneSimClient.model.isActivating = false
            if (info.isNullOrEmpty()) {
                // For an empty list, checkSimActivate runs in a separate GlobalScope coroutine
                // rather than the client's scope, and only if the network was available at the
                // start.
                GlobalScope.launch {
                    if (isNetworkAvailable) {
                        twoInOneSimClient.checkSimActivate()
                    }
                }
                return@launch
            }
            var hasEnable = false
            info.forEach {
                // mEsimIccid is set for every profile, not just enabled ones. For profiles A in
                // state "01" and then B in another state, it ends as B's iccid.
                twoInOneSimClient.model.mEsimIccid = it.iccid
                if (it.profileState == "01") {
                    hasEnable = true
                    twoInOneSimClient.disableProfileType = 4
                    twoInOneSimClient.mProfileManager.disable(it.iccid, true)
                }
            }
            ULog.i(
                TAG,
                "TwoInOneSimClient get profile disable all profile hasEnable=$hasEnable"
            )
            // hasEnable is only logged, and this check runs whether or not any profile was
            // disabled.
            if (isNetworkAvailable) {
                twoInOneSimClient.checkSimActivate()
            }
        }
    }
}
