/*
 * Handles the result of an eSIM profile enable request inside a coroutine on the client's thread,
 * and turns it into a SimState emitted through client.mSimStateiveData. A failure can end
 * silently, be rechecked against the fetched profile list, be retried once through
 * mProfileManager.enable, or be reported as success or error through notify. The steps share
 * mutable state on the client: mJob is replaced by each launch, getProfileType is set before each
 * profile fetch, isEnableTry allows one retry, and model.isActivating is cleared after
 * notification.
 */
package com.ixvonia.ui.personal.card.manager.notify

import com.ixvonia.log.ULog
import com.ixvonia.ui.personal.card.manager.SimState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EnableStrategy : CommonOperation() {
    private val TAG = "TwoInOneSimClient"

    override fun execute(data: OperationData) {
        val client = data.twoInOneSimClient
        // Each launch overwrites client.mJob, so only the newest job stays referenced; earlier
        // jobs are not cancelled here.
        client.mJob = CoroutineScope(client.twoInOneSimClientThread).launch {
            if (!data.operationSuccess) {
                // A failure with -79 returns without notify unless activateType is 5, so
                // model.isActivating is not cleared on this path.
                if ((data.activateType != 5) && (data.errorCode == -79)) {
                    return@launch
                }
                // getProfileType is set to 5 before the fetch, the same way enableSuccess does it,
                // and the loop then reads client.mProfileInfos. If any entry with the requested
                // iccid has state "01", the failure is converted to success.
                if (data.errorCode == -16) {
                    client.getProfileType = 5
                    client.mProfileManager.getProfilesInfo(null, null, "02")
                    var isSuccess = false
                    for (profile in client.mProfileInfos) {
                        if (profile.iccid == data.esimIccid) {
                            ULog.i(TAG, "TwoInOneSimClient enable fail=-16 profileState=" + profile.profileState)
                            if (profile.profileState == "01") {
                                isSuccess = true
                            }
                        }
                    }
                    // If no matching profile is in state "01", control falls past the retry branch
                    // to the -80 check. That check fails for -16, so an error is notified.
                    if (isSuccess) {
                        enableSuccess(data)
                        data.operationSuccess = true
                        notify(data)
                        return@launch
                    }
                } else {
                    // isEnableTry allows a single retry: the first failure that is not -16 calls
                    // enable again and returns without notifying. The flag is never reset in this
                    // class.
                    if (!client.isEnableTry) {
                        client.isEnableTry = true
                        ULog.i(
                            TAG,
                            "TwoInOneSimClient enable fail: " + data.result + " enable try"
                        )
                        client.mProfileManager.enable(data.esimIccid, false)
                        return@launch
                    }
                }

                // 屏蔽esim启动80，进行强制去启动card----start
                if(data.errorCode == -80) {
                    client.getProfileType =5
                    client.mProfileManager.getProfilesInfo(null, null, "02")
                    data.operationSuccess = true
                    notify(data)
                    return@launch
                }
                // 屏蔽esim启动80，进行强制去启动card----end
                notify(data)
                ULog.i(
                    TAG,
                    "TwoInOneSimClient enable fail: " + data.result + " esimIccid=" + data.esimIccid + " sim end"
                )
            } else {
                ULog.i(
                    TAG,
                    "TwoInOneSimClient enable success msg=" +
                            data.result + " mEsimIccid=" + data.esimIccid + " getProfileType=" + client.getProfileType
                )
                // enableSuccess may emit a success state itself before notify emits its own.
                enableSuccess(data)
                notify(data)
            }
        }
    }

    /**
     * Hands two callbacks to commonNotify, which decides when each one runs. Both emit an error
     * when operationSuccess is false, and both then clear model.isActivating.
     */
    private fun notify(data: OperationData) {
        val client = data.twoInOneSimClient
        commonNotify(data, { _ ->
            client.mJob = CoroutineScope(client.twoInOneSimClientThread).launch {
                if (!data.operationSuccess) {
                    val simState = SimState.error(
                        activateType = data.activateType,
                        errorCode = data.errorCode ?: 10,
                        esimIccid = data.esimIccid,
                        operationType = data.operationType
                    )
                    client.mSimStateiveData.emit(simState)
                } else {
                    val simState = SimState.success(
                        activateType = data.activateType,
                        iccid = data.iccid,
                        esimIccid = data.esimIccid,
                        operationType = 3
                    )
                    client.mSimStateiveData.emit(simState)
                }
                client.model.isActivating = false
            }
        }, { _ ->
            client.mJob = CoroutineScope(client.twoInOneSimClientThread).launch {
                if (!data.operationSuccess) {
                    // In this callback, emits run in separate GlobalScope coroutines outside mJob.
                    // isActivating can therefore be cleared before the emit completes.
                    GlobalScope.launch {
                        val simState = SimState.error(
                            activateType = data.activateType,
                            errorCode = data.errorCode ?: 10,
                            esimIccid = data.esimIccid,
                            operationType = data.operationType
                        )
                        client.mSimStateiveData.emit(simState)
                    }
                } else {
                    // Only activateType 3 or 5 report success. Any other type, even when the
                    // operation succeeded, reports an error with code 21.
                    when (data.activateType) {
                        3 ->
                            GlobalScope.launch {
                                val simState = SimState.success(
                                    activateType = data.activateType,
                                    iccid = data.iccid,
                                    esimIccid = data.esimIccid,
                                    operationType = 3
                                )
                                client.mSimStateiveData.emit(simState)
                            }
                        5 ->
                            GlobalScope.launch {
                                val simState = SimState.success(
                                    activateType = data.activateType,
                                    iccid = data.iccid,
                                    esimIccid = data.esimIccid,
                                    operationType = 3
                                )
                                client.mSimStateiveData.emit(simState)
                            }
                        else -> {
                            GlobalScope.launch {
                                val simState = SimState.error(
                                    activateType = data.activateType,
                                    errorCode = 21,
                                    esimIccid = data.esimIccid,
                                    operationType = data.operationType
                                )
                                client.mSimStateiveData.emit(simState)
                            }

                        }
                    }
                }
                client.model.isActivating = false
            }
        })
    }

    /**
     * Sets getProfileType to 5 and fetches profiles. Success is emitted here only if
     * getProfileType reads 8 after the fetch, and it is then set to 1. With any other value,
     * nothing is emitted and getProfileType keeps that value.
     */
    private suspend fun enableSuccess(data: OperationData) {
        val client = data.twoInOneSimClient
        client.getProfileType = 5
        client.mProfileManager.getProfilesInfo(null, null, "02")
        if (client.getProfileType == 8) {
            val simState = SimState.success(
                activateType = data.activateType,
                iccid = data.iccid,
                esimIccid = data.esimIccid,
                operationType = 3
            )
            client.mSimStateiveData.emit(simState)
            client.getProfileType = 1
        }
    }
}
