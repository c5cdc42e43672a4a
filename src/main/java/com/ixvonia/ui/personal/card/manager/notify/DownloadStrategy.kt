/*
 * Handles the result of an eSIM profile download that arrives as OperationData, doing the work in
 * coroutines on the client's twoInOneSimClientThread context and keeping the latest job in mJob. A
 * failure with certain error codes is retried with the update patch enabled, but only while
 * isTryUpdatePatch is false. Some other codes end in a profile query or an error emission. Every
 * other case falls through to commonNotify, which is given two callbacks. Each callback emits a
 * SimState to mSimStateiveData, may refresh profile info, and clears model.isActivating.
 */
package com.ixvonia.ui.personal.card.manager.notify

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.SimState
import com.ixvonia.ui.personal.card.manager.twoinone.TwoInOneSimClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadStrategy : CommonOperation() {

    val TAG = "TwoInOneSimClient"

    override fun execute(data: OperationData) {
        val twoInOneSimClient = data.twoInOneSimClient

        // The launched job is stored in mJob, and each nested launch below overwrites it with the
        // newer job.
        twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
            if (data.operationSuccess) {
                ULog.i(TAG, "TwoInOneSimClient download success msg=${data.result}")
                // A null result skips the ICCID update. Either way, a successful download still
                // reaches commonNotify, because this branch has no return.
                data.result?.let { iccid ->
                    twoInOneSimClient.model.mEsimIccid = iccid
                    // getProfileType is set right before each getProfilesInfo call. Its value
                    // differs by path: 5 here, then 7, 8 and 10 below.
                    twoInOneSimClient.getProfileType = 5
                    twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                }
            } else {
                ULog.i(
                        TAG,
                        "TwoInOneSimClient download fail: ${data.result}"
                )
                // On failure, the stored ICCID is cleared before any error-code branch runs.
                twoInOneSimClient.model.mEsimIccid = ""
                // This is the retry gate. For example, if errorCode is -66 and isTryUpdatePatch is
                // false, the flag is set true, the patch is enabled, and download is called again
                // with the same activation and confirm codes. The coroutine then returns without
                // notifying. If the retry also fails with -66, this block is skipped and the
                // failure goes on to commonNotify.
                if (!twoInOneSimClient.isTryUpdatePatch) {
                    if (data.errorCode == -61) {
                        // 切换包重试
                        twoInOneSimClient.isTryUpdatePatch = true
                        twoInOneSimClient.mProfileManager.enableUpdatePatch(true)
                        twoInOneSimClient.mProfileManager.download(
                                data.activationCode,
                                data.confirmCode
                        )
                        return@launch
                    }
                    // Kotlin ranges are inclusive, so this covers -68, -67, -66, -65 and -64.
                    if ((data.errorCode in (-68 .. -64))) {
                        // 切换包重试
                        twoInOneSimClient.isTryUpdatePatch = true
                        twoInOneSimClient.mProfileManager.enableUpdatePatch(true)
                        twoInOneSimClient.mProfileManager.download(
                                data.activationCode,
                                data.confirmCode
                        )
                        return@launch
                    }
                    // This range includes -71. As a result, the -71 branch further down is reached
                    // only once isTryUpdatePatch is already true.
                    if (data.errorCode in (-74 .. -71)) {
                        // 切换包重试
                        twoInOneSimClient.isTryUpdatePatch = true
                        twoInOneSimClient.mProfileManager.enableUpdatePatch(true)
                        twoInOneSimClient.mProfileManager.download(
                                data.activationCode,
                                data.confirmCode
                        )
                        return@launch
                    }
                    if (data.errorCode == -76) {
                        // 切换包重试
                        twoInOneSimClient.isTryUpdatePatch = true
                        twoInOneSimClient.mProfileManager.enableUpdatePatch(true)
                        twoInOneSimClient.mProfileManager.download(
                                data.activationCode,
                                data.confirmCode
                        )
                        return@launch
                    }
                }

                // The codes -69 and -70 query profiles with type 7 whatever the retry flag is.
                // They return early, so commonNotify is never called for them.
                if (data.errorCode == -69) {
                    twoInOneSimClient.getProfileType = 7
                    twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                    return@launch
                }
                if (data.errorCode == -70) {
                    twoInOneSimClient.getProfileType = 7
                    twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                    return@launch
                }
                if (data.errorCode == -71) {
                    // The error is emitted from a separate GlobalScope coroutine. Because of that,
                    // isActivating is set false without waiting for the emission to finish.
                    GlobalScope.launch {
                        twoInOneSimClient.mSimStateiveData.emit(SimState.error(
                                errorCode = data.errorCode,
                                activateType = data.activateType,
                                esimIccid = data.esimIccid,
                        ))
                    }
                    twoInOneSimClient.model.isActivating = false
                    return@launch
                }
            }

            // commonNotify receives the data and two callbacks. Which callback runs is decided
            // inside commonNotify.
            commonNotify(
                    data,
                    {
                        // In the first callback, a fresh launch on the client's context replaces
                        // mJob again.
                        twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
                            if (data.operationSuccess) {
                                twoInOneSimClient.mSimStateiveData.emit(SimState.success(
                                        data.activateType,
                                        data.iccid,
                                        data.operationType,
                                        data.esimIccid,
                                ))

                                // The activation time is recorded, then there is a 500 ms delay
                                // before profile info is requested with type 8. After that,
                                // tryAgainEidNotMatch is reset.
                                twoInOneSimClient.lastActivateTime = System.currentTimeMillis()
                                delay(500)
                                twoInOneSimClient.getProfileType = 8
                                twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                                twoInOneSimClient.tryAgainEidNotMatch = false
                            } else {
                                // disableProfileType is set to 1 on every failure in this
                                // callback, before the error code is checked.
                                twoInOneSimClient.disableProfileType = 1
                                // For -814, only the error state is emitted. The profile is not
                                // disabled.
                                if (data.errorCode == -814) {
                                    twoInOneSimClient.mSimStateiveData.emit(SimState.error(
                                            errorCode = data.errorCode,
                                            activateType = data.activateType,
                                            operationType = data.operationType,
                                            esimIccid = data.esimIccid,
                                    ))
                                } else {
                                    // The profile is disabled only when all three conditions hold:
                                    // activateType is not 5, esimIccid is non-empty, and errorCode
                                    // is not -5. For example, activateType 3 with a non-empty
                                    // ICCID and code -20 disables the profile and then emits the
                                    // error.
                                    if (data.activateType != 5 && data.esimIccid.isNotEmpty()) {
                                        if (data.errorCode != -5) {
                                            twoInOneSimClient.mProfileManager.disable(
                                                    data.esimIccid,
                                                    true
                                            )
                                        }
                                    }

                                    // A null errorCode is reported as 13 in this callback.
                                    twoInOneSimClient.mSimStateiveData.emit(SimState.error(
                                            errorCode = data.errorCode ?: 13,
                                            activateType = data.activateType,
                                            operationType = data.operationType,
                                            esimIccid = data.esimIccid,
                                    ))
                                }
                                // The activating flag is cleared after either failure branch has
                                // emitted its error.
                                twoInOneSimClient.model.isActivating = false
                            }
                        }
                    },
                    {

                        // The second callback emits success first whenever the operation
                        // succeeded, before it looks at activateType.
                        twoInOneSimClient.mJob = CoroutineScope(twoInOneSimClient.twoInOneSimClientThread).launch {
                            if (data.operationSuccess) {
                                twoInOneSimClient.mSimStateiveData.emit(SimState.success(
                                        data.activateType,
                                        data.iccid,
                                        data.operationType,
                                        data.esimIccid
                                ))
                            }
                            // With activateType 5, a success repeats the refresh sequence of the
                            // first callback: the timestamp, the 500 ms delay, and a profile query
                            // with type 8. A failure emits an error, using 7 when errorCode is
                            // null.
                            if (data.activateType == 5) {
                                if (data.operationSuccess) {
                                    twoInOneSimClient.lastActivateTime = System.currentTimeMillis()
                                    delay(500)
                                    twoInOneSimClient.getProfileType = 8
                                    twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                                    twoInOneSimClient.tryAgainEidNotMatch = false
                                } else {
                                    twoInOneSimClient.mSimStateiveData.emit(SimState.error(
                                            errorCode = data.errorCode ?: 7,
                                            activateType = data.activateType,
                                            operationType = data.operationType,
                                            esimIccid = data.esimIccid,
                                    ))
                                }
                            } else {
                                // With any other activateType, this branch stores esimIccid in the
                                // model, queries profiles with type 10, and emits an error state
                                // that defaults to 7.
                                twoInOneSimClient.getProfileType = 10
                                twoInOneSimClient.model.mEsimIccid = data.esimIccid
                                twoInOneSimClient.mProfileManager.getProfilesInfo(null, null, "02")
                                twoInOneSimClient.mSimStateiveData.emit(SimState.error(
                                        errorCode = data.errorCode ?: 7,
                                        activateType = data.activateType,
                                        operationType = data.operationType,
                                        esimIccid = data.esimIccid,
                                ))
                            }
                            // Both activateType branches end here, so isActivating is always
                            // cleared when this callback's job completes.
                            twoInOneSimClient.model.isActivating = false
                        }
                    }
            )
        }
    }
}
