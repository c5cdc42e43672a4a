/*
 * Launches one coroutine on the client's dispatcher that removes every profile in the request
 * through client.twoInOneClient, one after another in list order. A profile whose profileState is
 * "01" is first disabled and then deleted. Any other profile is only deleted. Each SimResult goes
 * to onSimCompleted on Status.SUCCESS, otherwise to onSimError with the code from toErrorCode, so
 * one profile can produce two reports.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.toErrorCode
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleDeleteAllProfile : ActivateHandler {
    override fun execute(data: ActivateRequest) {
        val client = data.client
        val profileInfos = data.profileInfos
        // The job replaces whatever client.activeJob held, and execute returns at once without
        // waiting for it.
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient get profile delete all profile")
            // A null or empty list skips the loop, so no call is made and nothing is reported.
            profileInfos?.forEach { profile ->
                client.model.iccid = profile.iccid
                if (profile.profileState == "01") {
                    // Set to 2 only on this path; the else branch leaves esimOperationType
                    // unchanged.
                    client.esimOperationType = 2
                    val disableResult = client.twoInOneClient.disableProfile(profile.iccid, true)
                    if (disableResult.status == Status.SUCCESS) {
                        client.onSimCompleted(disableResult.cmd, disableResult.result)
                    } else {
                        client.onSimError(
                            disableResult.cmd,
                            toErrorCode(disableResult),
                            disableResult.errorMsg
                        )
                    }
                    // The delete runs whether or not the disable succeeded, so a failed disable
                    // gives onSimError followed by the delete's own report.
                    val deleteResult = client.twoInOneClient.deleteProfile(profile.iccid)
                    if (deleteResult.status == Status.SUCCESS) {
                        client.onSimCompleted(deleteResult.cmd, deleteResult.result)
                    } else {
                        client.onSimError(
                            deleteResult.cmd,
                            toErrorCode(deleteResult),
                            deleteResult.errorMsg
                        )
                    }
                } else {
                    val simResult = client.twoInOneClient.deleteProfile(profile.iccid)
                    if (simResult.status == Status.SUCCESS) {
                        client.onSimCompleted(simResult.cmd, simResult.result)
                    } else {
                        client.onSimError(simResult.cmd, toErrorCode(simResult), simResult.errorMsg)
                    }
                }
            }
        }
    }
}
