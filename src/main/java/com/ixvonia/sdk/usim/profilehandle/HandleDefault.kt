/*
 * Launches a coroutine on client.dispatcher, kept as client.activeJob, that enables the requested
 * iccid, reports it as error "-2021", or falls back to activateSim. An empty profile list
 * activates directly: type 3 passes client.lastRelationId with flag true, while other types need
 * an activationCode and pass false. Otherwise the profile matching data.iccid decides the path.
 * State "00" leads to enableProfile, with the result routed to onSimCompleted or onSimError. Any
 * other state clears isActivating and emits SimState.error to simStateFlow. With no match,
 * activateSim runs only if both eid and activationCode are non-null.
 */
package com.ixvonia.sdk.usim.profilehandle

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.toSimError
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class HandleDefault : ActivateHandler {
    override fun execute(data: ActivateRequest) {
        val client = data.client
        val profiles = data.profiles
        var isHasProfile = false
        client.activeJob = CoroutineScope(client.dispatcher).launch {
            if (profiles.isNullOrEmpty()) {
                if (data.type == 3) {
                    // For type 3, a null eid ends the coroutine with nothing done and no state
                    // emitted; activationCode is not needed on this path.
                    data.eid?.let { eid ->
                        client.activateSim(eid, client.lastRelationId, true, null, true)
                    }
                    return@launch
                }
                // Both eid and activationCode must be non-null, otherwise the coroutine returns
                // silently.
                data.eid?.let { eid ->
                    data.activationCode?.let { activationCode ->
                        client.activateSim(eid, activationCode, false, null, true)
                    }
                }
                return@launch
            }
            // find takes only the first profile with this iccid; on no match the let is skipped
            // and control falls through to the fallback below.
            profiles.find { it.iccid == data.iccid }?.let { profile ->
                client.model.updateIccid(profile.iccid)
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient get profile enable iccid=${profile.iccid} profileState=${profile.profileState}")
                // Any state other than "00", such as "01", takes this branch instead of calling
                // enableProfile.
                if (profile.profileState != "00") {
                    isHasProfile = true
                    ULog.i("TwoInOneSimClient",
                        "TwoInOneSimClient get profile already activated iccid=${profile.iccid}")
                    client.model.isActivating = false
                    // The emit runs in its own GlobalScope coroutine outside activeJob, so
                    // cancelling activeJob does not cancel it.
                    GlobalScope.launch {
                        client.simStateFlow.emit(
                            SimState.error(
                                errorCode = "-2021",
                                activateType = data.type,
                                iccid = data.iccid
                            )
                        )
                    }
                } else {
                    ULog.i("TwoInOneSimClient",
                        "TwoInOneSimClient get profile enable iccid=${profile.iccid}")
                    isHasProfile = true
                    val result = client.twoInOneClient.enableProfile(profile.iccid, true)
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
                // Returning here means the fallback below runs only when no profile matched
                // data.iccid.
                return@launch
            }
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient get profile isHasProfile=$isHasProfile")
            if (isHasProfile) {
                client.model.isActivating = false
                GlobalScope.launch {
                    client.simStateFlow.emit(
                        SimState.error(
                            errorCode = "-2021",
                            activateType = data.type,
                            iccid = data.iccid
                        )
                    )
                }
            } else {
                // Both branches need eid and activationCode and differ only in the third
                // activateSim argument. Example: type 3, eid "E", code "C" gives activateSim("E",
                // "C", true, null, true); any other type passes false.
                if (data.type == 3) {
                    val eid = data.eid
                    val activationCode = data.activationCode
                    if (eid == null || activationCode == null) {
                        return@launch
                    }
                    client.activateSim(eid, activationCode, true, null, true)
                } else {
                    val eid = data.eid
                    val activationCode = data.activationCode
                    if (eid == null || activationCode == null) {
                        return@launch
                    }
                    client.activateSim(eid, activationCode, false, null, true)
                }
            }
        }
    }

}
