/*
 * Handles the result of an eSIM profile delete in a coroutine on the model's dispatcher. On
 * success it refreshes the profile list. On some failures it refreshes the list, or disables the
 * profile and retries the delete. When no early return is taken, it passes the outcome to
 * reportResult. Both reportResult callbacks launch another coroutine that emits a SimState for
 * type 5 and then clears operationState.busy. Each launch overwrites model.activeJob.
 */
package com.ixvonia.sdk.usim.notify

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimErrorMapper
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeleteStrategy : CommonOperation() {
    /**
     * Returns at once; all twoInOneClient calls and state emits run inside the launched coroutine.
     */
    override fun execute(data: NotifyData) {
        val model = data.model
        model.activeJob = CoroutineScope(model.dispatcher).launch {
            if (data.success) {
                // profileType is set before the query, so it is already 5 when onSimCompleted or
                // onSimError runs.
                model.profileType = 5
                val fRes2 = model.twoInOneClient.queryProfilesInfo()
                if (fRes2.status == Status.SUCCESS) {
                    model.onSimCompleted(fRes2.cmd, fRes2.result)
                } else {
                    model.onSimError(fRes2.cmd, SimErrorMapper.mapError(fRes2), fRes2.errorMsg)
                }
                ULog.log("TwoInOneSimClient", "TwoInOneSimClient delete success msg=${data.message} mEsimIccid=${data.esimIccid}")
            } else {
                ULog.log("TwoInOneSimClient", "TwoInOneSimClient delete fail: ${data.message} esimIccid=${data.esimIccid}")
                // A -90 error code ends the coroutine here unless esimOperationType is 6, for
                // example 1 with -90 returns while 6 with -90 continues; this return skips
                // reportResult and leaves operationState.busy untouched.
                if ((6 != model.esimOperationType) && (data.errorCode == -90)) {
                    return@launch
                }
                // A failed delete of type 5 still refreshes the profile list, just as the success
                // path does.
                if (data.type == 5) {
                    model.profileType = 5
                    val fRes2 = model.twoInOneClient.queryProfilesInfo()
                    if (fRes2.status == Status.SUCCESS) {
                        model.onSimCompleted(fRes2.cmd, fRes2.result)
                    } else {
                        model.onSimError(fRes2.cmd, SimErrorMapper.mapError(fRes2), fRes2.errorMsg)
                    }
                }
                if (data.errorCode == -91 && !data.esimIccid.isNullOrEmpty()) {
                    // With no ICCID there is nothing to disable or delete, so the failure is
                    // reported through the request below instead.
                    // disable the profile first, then retry the delete
                    model.esimOperationType = 1
                    // The disable result is reported but does not gate the retry: deleteProfile
                    // runs after the 200 ms pause whether or not disableProfile succeeded.
                    val res1 = model.twoInOneClient.disableProfile(data.esimIccid, true)
                    if (res1.status == Status.SUCCESS) {
                        model.onSimCompleted(res1.cmd, res1.result)
                    } else {
                        model.onSimError(res1.cmd, SimErrorMapper.mapError(res1), res1.errorMsg)
                    }
                    delay(200)
                    val res2 = model.twoInOneClient.deleteProfile(data.esimIccid)
                    if (res2.status == Status.SUCCESS) {
                        model.onSimCompleted(res2.cmd, res2.result)
                    } else {
                        model.onSimError(res2.cmd, SimErrorMapper.mapError(res2), res2.errorMsg)
                    }
                    // This path never reaches reportResult, so busy is not cleared here and the
                    // retried delete is reported only through onSimCompleted or onSimError.
                    return@launch
                }
            }
            // The two callbacks differ only in that the first also deletes the stored report row
            // for the ICCID; the second ignores its argument.
            reportResult(data, data.extra, {
                model.activeJob = CoroutineScope(model.dispatcher).launch {
                    if (data.type == 5) {
                        // A null esimIccid is passed as an empty string.
                        DataBaseDaoManager.getInstance().simReportDao.deleteByEsimIccid(data.esimIccid ?: "", 5)
                        if (!data.success) {
                            // A missing errorCode falls back to -2019, so the emitted code is
                            // never null, for example null becomes "-2019".
                            model.simStateFlow.emit(
                                SimState.error(
                                    errorCode = (data.errorCode ?: -2019).toString(),
                                    activateType = data.type,
                                    esimIccid = data.esimIccid
                                )
                            )
                        } else {
                            model.simStateFlow.emit(
                                SimState.success(data.type, data.subType, 2, data.esimIccid)
                            )
                        }
                    }
                    // busy is cleared for every data.type, not only 5, and only after any emit has
                    // returned.
                    model.operationState.busy = false
                }
            }, { _ ->
                model.activeJob = CoroutineScope(model.dispatcher).launch {
                    if (data.type == 5) {
                        if (!data.success) {
                            model.simStateFlow.emit(
                                SimState.error(
                                    errorCode = (data.errorCode ?: -2019).toString(),
                                    activateType = data.type,
                                    esimIccid = data.esimIccid
                                )
                            )
                        } else {
                            model.simStateFlow.emit(
                                SimState.success(data.type, data.subType, 2, data.esimIccid)
                            )
                        }
                    }
                    // As in the first callback, busy is reset whatever the type, after the emit.
                    model.operationState.busy = false
                }
            })
        }
    }
}
