/*
 * Launches a coroutine on the client's dispatcher, kept as client.activeJob, that walks the
 * request's profiles and calls disableProfile on each matching one. Each result goes to
 * onSimCompleted or onSimError. model.isActivating is cleared before any work, and at the end
 * checkSimActivate runs only if the network is available then. An empty or null profile list skips
 * the loop and does that check in a separate GlobalScope coroutine.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.toSimError
import com.ixvonia.sdk.usim.twoinone.Status
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class HandleAllDisable : ActivateHandler {
    override fun execute(data: ActivateRequest) {
        val client = data.client
        val profiles = data.profiles
        // Storing the job on the client gives it a handle to this run, and the work runs on
        // client.dispatcher rather than the caller's thread.
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            // This first reading only decides the empty-list branch; the loop path reads
            // availability again after the disables, so its final check uses the later value.
            val isNetworkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient get profile disable all profile size=${profiles?.size} isNetworkAvailable=$isNetworkAvailable"
            )
            client.model.isActivating = false
            if (profiles.isNullOrEmpty()) {
                // GlobalScope makes this check independent of activeJob, so cancelling activeJob
                // does not cancel it.
                GlobalScope.launch {
                    if (isNetworkAvailable) {
                        client.checkSimActivate()
                    }
                }
                return@launch
            }
            var isHasDisable = false
            for (profile in profiles) {
                // Every profile updates the model, including skipped ones, so the model ends
                // holding the last profile's iccid. Example: [A "00", B "01"] leaves B.
                client.model.updateIccid(profile.iccid)
                // disable every profile in state "01"
                if (profile.profileState == "01") {
                    isHasDisable = true
                    client.esimOperationType = 4
                    val result = client.twoInOneClient.disableProfile(
                        profile.iccid,
                        true
                    )
                    // A failed disable doesn't stop the loop; each result is reported on its own
                    // and later profiles are still tried.
                    if (result.status == Status.SUCCESS) {
                        client.onSimCompleted(result.cmd, result.result)
                    } else {
                        client.onSimError(
                            result.cmd,
                            result.toSimError(),
                            result.errorMsg
                        )
                    }
                }
            }
            val isNetworkAvailable2 = NetworkUtil.isNetworkAvailable(Utils.getContext())
            client.model.isActivating = false
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient get profile disable all profile hasEnable=$isHasDisable isNetworkAvailable=$isNetworkAvailable2"
            )
            // This runs even when nothing matched, since isHasDisable only goes to the log.
            if (isNetworkAvailable2) {
                client.checkSimActivate()
            }

        }
    }

}
