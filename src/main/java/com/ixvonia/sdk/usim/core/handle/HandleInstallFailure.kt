/*
 * Handles a failed install by disabling the first profile that has the same ICCID and state "01",
 * and reports the outcome with operation type 3. After a successful disable, HandleOnlyGetProfile
 * is rerun and its result is ignored.
 */
package com.ixvonia.sdk.usim.core.handle

import com.ixvonia.sdk.usim.core.ActivationStrategyRunner
import com.ixvonia.sdk.usim.core.HandleData
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.RequestExecutor
import com.ixvonia.sdk.usim.core.operate.Status

class HandleInstallFailure : RequestExecutor {
    override suspend fun execute(data: HandleData): HandleResult {
        val client = data.simClient
        var profiles = client.profiles
        client.config.log("TwoInOneSimClient get profile install failure mEsimIccid=" + data.esimIccid + " mIccid=" + data.iccid + " mRelationId=" + data.relationId, 4, false)
        profiles?.forEach {
            if(it.eSIMIccid == data.esimIccid && it.profileState == "01"){
                val result = client.mixOperate.disable(data.esimIccid, true)
                client.config.log("TwoInOneSimClient get profile install failure mEsimIccid=" + data.esimIccid, 4, false)
                if (result.status == Status.SUCCESS) {
                    //refresh profiles after disabling the failed profile
                    ActivationStrategyRunner(HandleOnlyGetProfile()).execute(data)
                } else {
                    // This failure result leaves esimIccid at its default value, while the other
                    // returns pass data.esimIccid.
                    return HandleResult(false, result.errorCode.toString(), result.errorMsg, 3,  relationId = data.relationId)
                }
                return HandleResult(true, null, null, 3, data.esimIccid, data.relationId)
            }
        }
        // A null profile list, or a list with no matching profile in state "01", gives a failure
        // with a null error code and message.
        return HandleResult(false, null, null, 3, data.esimIccid, data.relationId)
    }
}
