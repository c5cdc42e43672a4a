/*
 * Handles the outcome of an eSIM profile delete inside coroutines on the client's
 * `twoInOneSimClientThread`. When the delete succeeded, or failed with `activateType` 5, it sets
 * `getProfileType` to 5 and requests profile info with "02". A -91 failure with a non-empty
 * `esimIccid` starts a disable, pause and delete retry and ends without notifying. A -90 failure
 * ends quietly unless `disableProfileType` is 6. Every other path reaches `commonNotify`, whose
 * callbacks emit a `SimState` for `activateType` 5 and then reset `isActivating`.
 */
package com.ixvonia.ui.personal.card.manager.notify

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.card.manager.SimState
import com.ixvonia.ui.personal.card.manager.twoinone.TwoInOneSimClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeleteStrategy : CommonOperation(){
    /**
     * The tag is the client's class name, so filtering logs by `TwoInOneSimClient` also shows
     * these lines.
     */
    private val TAG = "TwoInOneSimClient"

    override fun execute(data: OperationData) {
        // The launched job replaces whatever `mJob` held before; each callback below overwrites it
        // again, so `mJob` always refers to the latest launch.
        data.twoInOneSimClient.mJob = CoroutineScope(data.twoInOneSimClient.twoInOneSimClientThread).launch {
            if (data.operationSuccess) {
                // `getProfileType` is assigned before the profile query is issued, and the failure
                // branch repeats the same two steps.
                data.twoInOneSimClient.getProfileType = 5
                data.twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                ULog.i(TAG,"TwoInOneSimClient delete success msg=${data.result} mEsimIccid=${data.esimIccid}")
            } else {
                ULog.i(TAG,"TwoInOneSimClient delete fail: ${data.result} esimIccid=${data.esimIccid}")
                // For example, errorCode -90 with `disableProfileType` 1 returns here with no
                // notification, while with `disableProfileType` 6 it falls through to the checks
                // below and to `commonNotify`.
                if (6 != data.twoInOneSimClient.disableProfileType) {
                    if (data.errorCode == -90) {
                        return@launch
                    }
                }
                // A failed delete with `activateType` 5 still refreshes the profile list, just as
                // the success path does.
                if (data.activateType == 5) {
                    data.twoInOneSimClient.getProfileType = 5
                    data.twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                }
                if (data.errorCode == -91) {
                    // Disable the profile first, then retry the delete
                    if (data.esimIccid.length > 0) {
                        // While this stays 1 rather than 6, a -90 failure handled by this strategy
                        // takes the early return above.
                        data.twoInOneSimClient.disableProfileType = 1
                        data.twoInOneSimClient.mProfileManager.disable(data.esimIccid, true)
                        // The coroutine suspends for 200 ms between disable and delete without
                        // blocking the client thread.
                        delay(200)
                        data.twoInOneSimClient.mProfileManager.delete(data.esimIccid)
                        // Returning skips `commonNotify`, so no `SimState` is emitted and
                        // `isActivating` is left unchanged on this path.
                        return@launch
                    }
                    // With an empty esimIccid nothing is retried, and the failure is notified
                    // below.
                }
            }
            // Both callbacks launch a new job on the client thread and always clear
            // model.isActivating; only onEnd deletes the stored sim report.
            commonNotify(
                data = data,
                success = {
                    data.twoInOneSimClient.mJob = CoroutineScope(data.twoInOneSimClient.twoInOneSimClientThread).launch {
                        // Only `activateType` 5 emits a state; for every other type this job just
                        // clears `isActivating`.
                        if (data.activateType == 5) {
                                UiDataBase.instance.simReportDao().deleteByEsimIccid(data.esimIccid,data.activateType)
                            // When the delete failed and `errorCode` is null, the emitted error
                            // carries code 19.
                            if(!data.operationSuccess){
                                data.twoInOneSimClient.mSimStateiveData.emit(
                                    SimState.error(
                                        activateType = data.activateType,
                                        errorCode = data.errorCode?:19,
                                        operationType = data.operationType,
                                        esimIccid = data.esimIccid
                                    )
                                )
                            }else{
                                // The success state always reports `operationType` 2, not
                                // `data.operationType`.
                                data.twoInOneSimClient.mSimStateiveData.emit(
                                    SimState.success(
                                        activateType = data.activateType,
                                        iccid = data.iccid,
                                        operationType = 2,
                                        esimIccid = data.esimIccid
                                    )
                                )
                            }
                        }
                        // This runs after any emit has completed, because `emit` suspends inside
                        // the same job.
                        data.twoInOneSimClient.model.isActivating = false
                    }
                },
                error = {
                    data.twoInOneSimClient.mJob = CoroutineScope(data.twoInOneSimClient.twoInOneSimClientThread).launch {
                        // This callback emits the same states as the success callback but does not
                        // delete any sim report row.
                        if (data.activateType == 5) {
                            if(!data.operationSuccess){
                                // The null check gives the same result as `?: 19` in the success
                                // callback.
                                if (data.errorCode != null) {
                                    data.twoInOneSimClient.mSimStateiveData.emit(
                                        SimState.error(
                                            activateType = data.activateType,
                                            errorCode = data.errorCode,
                                            operationType = data.operationType,
                                            esimIccid = data.esimIccid
                                        )
                                    )
                                } else {
                                    data.twoInOneSimClient.mSimStateiveData.emit(
                                        SimState.error(
                                            activateType = data.activateType,
                                            errorCode = 19,
                                            operationType = data.operationType,
                                            esimIccid = data.esimIccid
                                        )
                                    )
                                }
                            }else{
                                data.twoInOneSimClient.mSimStateiveData.emit(
                                    SimState.success(
                                        activateType = data.activateType,
                                        iccid = data.iccid,
                                        operationType = 2,
                                        esimIccid = data.esimIccid
                                    )
                                )
                            }
                        }
                        // This is cleared on every run of this callback, whatever `activateType`
                        // is.
                        data.twoInOneSimClient.model.isActivating = false
                    }
                }
            )
        }
    }
}
