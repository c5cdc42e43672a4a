/*
 * Handles the result of an eSIM profile disable operation inside a coroutine started on the
 * client's twoInOneSimClientThread context, and keeps that job in mJob. A success goes to
 * disableSuccess, which refreshes the profile list and then deletes, stops, starts an OTA
 * activation status check or notifies, depending on disableProfileType. A failure passes through a
 * fixed order of errorCode and disableProfileType checks that can stop silently, retry the disable
 * once, re-read profile states, delete the profile or emit an error. Whatever is left reaches
 * notify, which hands two callbacks to commonNotify. All shared state lives on
 * data.twoInOneSimClient.
 */
package com.ixvonia.ui.personal.card.manager.notify

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Extends CommonOperation to reuse its commonNotify helper.
 */
class DisableStrategy : CommonOperation() {
    private val TAG = "TwoInOneSimClient"

    /**
     * Each call replaces mJob with the new job, so only the latest launch is kept there.
     */
    override fun execute(data: OperationData) {
        data.twoInOneSimClient.mJob = CoroutineScope(data.twoInOneSimClient.twoInOneSimClientThread).launch {
            if (data.operationSuccess) {
                ULog.i(
                    TAG, "TwoInOneSimClient disable success msg=${data.result}"
                            + " mEsimIccid=${data.esimIccid}"
                            + " disableProfileType=${data.twoInOneSimClient.disableProfileType}"
                )
                disableSuccess(data)
            } else {
                ULog.i(
                    TAG, "TwoInOneSimClient disable fail: ${data.result} " +
                            "esimIccid=${data.esimIccid} disableProfileType=${data.twoInOneSimClient.disableProfileType}"
                )
                // An errorCode of -85 ends handling with no emit, unless disableProfileType is 6
                // or activateType is 5; for example type 1, activateType null and -85 returns
                // here.
                if (6 != data.twoInOneSimClient.disableProfileType &&
                    (data.activateType == null || data.activateType != 5) &&
                    (data.errorCode != null && data.errorCode == -85)
                ) {
                    return@launch
                }

                // An errorCode of -14 always ends handling without any state being emitted.
                if (data.errorCode != null && data.errorCode == -14) {
                    return@launch
                }
                // For -86 only activateType 5 continues, so the query below runs only in that
                // case.
                if (data.errorCode != null && data.errorCode == -86) {
                    if (data.activateType == null || data.activateType != 5) {
                        return@launch
                    }
                }
                if (data.errorCode != null && data.errorCode == -86) {
                    // getProfileType is set to 5 before every getProfilesInfo(null, null, "02")
                    // call in this class, here as well as in the -16 branch and in disableSuccess.
                    data.twoInOneSimClient.getProfileType = 5
                    data.twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                }
                // Types 4 and 3 stop after the optional -86 query, so they never delete, emit or
                // notify on failure.
                if (data.twoInOneSimClient.disableProfileType == 4) {
                    return@launch
                }
                if (data.twoInOneSimClient.disableProfileType == 3) {
                    return@launch
                }
                // For -16, a matching iccid whose profileState is "00" in mProfileInfos counts as
                // disabled and is handled as a success; otherwise handling goes on to the type
                // checks below.
                if (data.errorCode != null && data.errorCode == -16) {
                    data.twoInOneSimClient.getProfileType = 5
                    data.twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                    var isDisableSuccess = false
                    // The loop does not break and the flag is never reset, so any matching entry
                    // with "00" is enough.
                    for (info in data.twoInOneSimClient.mProfileInfos) {
                        if (info.iccid == data.esimIccid) {
                            ULog.i(
                                TAG, "TwoInOneSimClient enable fail=-16 profileState=" + info.profileState
                            )
                            if (info.profileState == "00") {
                                isDisableSuccess = true
                            }
                        }
                    }
                    if (isDisableSuccess) {
                        disableSuccess(data)
                        return@launch
                    }
                } else {
                    // Any error other than -16 gets one retry. The flag is set before disable is
                    // called again, so a second failure skips this branch, and nothing here clears
                    // it.
                    if (!data.twoInOneSimClient.isDisableTry) {
                        data.twoInOneSimClient.isDisableTry = true
                        ULog.i(
                            TAG, "TwoInOneSimClient enable fail: ${data.result} disable try"
                        )
                        data.twoInOneSimClient.mProfileManager.disable(data.esimIccid, false)
                        return@launch
                    }
                }
                // Types 2 and 6 delete the profile even after a failed disable, then carry on to
                // the checks below.
                if (data.twoInOneSimClient.disableProfileType == 2 || 6 == data.twoInOneSimClient.disableProfileType) {
                    data.twoInOneSimClient.mProfileManager.delete(data.esimIccid)
                }
                // Type 5 emits the error from a separate GlobalScope coroutine, resets
                // disableProfileType to 1 and skips notify.
                if (data.twoInOneSimClient.disableProfileType == 5) {
                    data.twoInOneSimClient.isDisableSuccess = false
                    GlobalScope.launch {
                        data.twoInOneSimClient.mSimStateiveData.emit(
                            SimState.error(
                                errorCode = data.errorCode,
                                activateType = data.activateType,
                                esimIccid = data.esimIccid
                            )
                        )
                    }
                    data.twoInOneSimClient.disableProfileType = 1
                    return@launch
                }

                // Reached only for disableProfileType values other than 3, 4 and 5, after any
                // deletion for 2 or 6.
                notify(data = data)
            }
        }
    }


    /**
     * Both callbacks emit a state only when activateType is 5, and both always clear
     * model.isActivating. A failure without an errorCode is reported as 18.
     */
    private fun notify(data: OperationData) {
        // The two callbacks differ only in where they emit: the first emits inside its own job,
        // the second starts a GlobalScope coroutine for the emit.
        commonNotify(
            data,
            {
                // This replaces mJob again, so the job started by execute is no longer referenced.
                data.twoInOneSimClient.mJob = CoroutineScope(data.twoInOneSimClient.twoInOneSimClientThread).launch {
                    if (data.activateType != null && data.activateType ==  5) {
                        if (data.operationSuccess) {
                            data.twoInOneSimClient.mSimStateiveData.emit(
                                SimState.success(
                                    data.activateType,
                                    data.iccid,
                                    1,
                                    data.esimIccid
                                )
                            )
                        } else {
                            data.twoInOneSimClient.mSimStateiveData.emit(
                                SimState.error(
                                    errorCode = data.errorCode ?: 18,
                                    activateType = data.activateType,
                                    operationType = data.operationType,
                                    esimIccid = data.esimIccid
                                )
                            )
                        }
                    }
                    // Runs after emit returns, so the flag is cleared only once the state has been
                    // emitted.
                    data.twoInOneSimClient.model.isActivating = false
                }
            },
            {
                data.twoInOneSimClient.mJob = CoroutineScope(data.twoInOneSimClient.twoInOneSimClientThread).launch {
                    if (data.activateType != null && data.activateType ==  5) {
                        if (data.operationSuccess) {
                            GlobalScope.launch {
                                data.twoInOneSimClient.mSimStateiveData.emit(
                                    SimState.success(
                                        data.activateType,
                                        data.iccid,
                                        1,
                                        data.esimIccid
                                    )
                                )
                            }
                        } else {
                            GlobalScope.launch {
                                data.twoInOneSimClient.mSimStateiveData.emit(
                                    SimState.error(
                                        errorCode = data.errorCode ?: 18,
                                        activateType = data.activateType,
                                        operationType = data.operationType,
                                        esimIccid = data.esimIccid
                                    )
                                )
                            }
                        }
                    }
                    // The GlobalScope emit is not awaited, so this flag can be cleared before the
                    // state is emitted.
                    data.twoInOneSimClient.model.isActivating = false
                }
            })
    }


    /**
     * For a successful disable, this refreshes the profile list, then branches on
     * disableProfileType the same way as the failure path, except that type 5 starts an OTA status
     * check instead of emitting an error.
     */
    private fun disableSuccess(data: OperationData) {
        data.twoInOneSimClient.getProfileType = 5
        data.twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")

        if (data.twoInOneSimClient.disableProfileType == 2 ||
            6 == data.twoInOneSimClient.disableProfileType
        ) {
            ULog.d(TAG, "disableSuccess delete mEsimIccid=${data.esimIccid}")
            // Types 2 and 6 delete the profile after it is disabled and then fall through to
            // notify below.
            data.twoInOneSimClient.mProfileManager.delete(data.esimIccid)
        }
        if (data.twoInOneSimClient.disableProfileType == 4) {
            return
        }
        if (data.twoInOneSimClient.disableProfileType == 3) {
            return
        }
        if (data.twoInOneSimClient.disableProfileType == 5) {
            ULog.i(
                TAG, "TwoInOneSimClient disable success activate ota "
                        + "isDisableSuccess=${data.twoInOneSimClient.isDisableSuccess}"
            )
            // isDisableSuccess is set here, after the log line, so the log shows the value from
            // before this result.
            data.twoInOneSimClient.isDisableSuccess = true
            // When iccid is null, nothing further happens: there is no OTA check and no notify, so
            // isActivating is not cleared here.
            data.iccid?.apply {
                data.twoInOneSimClient.getOtaActivationStatus(
                    this,
                    data.mRelationId
                )
            }
        } else {
            // Reached for types 1, 2, 6 and any other value that is not 3, 4 or 5.
            notify(data)
        }
    }
}
