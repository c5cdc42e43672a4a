/*
 * Handles the outcome of an eSIM profile disable: it refreshes profile data, may delete or retry
 * disabling the profile, and finally publishes a SimState and clears the client's busy flag.
 * execute runs on the client's single-thread dispatcher and branches on data.success. On success
 * it goes straight to disableSuccess; on failure it first filters by errorCode, esimOperationType
 * and stage, then does a retry, card-busy polling or cleanup. Both paths read and overwrite the
 * profileType, esimEnabled, hasPendingIccid, esimOperationType and activeJob of the NotifyData's
 * twoInOneSimClient. Most paths that reach the end pass a pair of callbacks to the inherited
 * performOperation; each callback emits to simStateFlow only at stage 5 and always sets model.busy
 * to false.
 */
package com.ixvonia.sdk.usim.notify

import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.SimErrorMapper
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Has no fields of its own; every value it uses comes from the NotifyData passed in and the client
 * that NotifyData carries.
 */
class DisableStrategy: CommonOperation() {
    /**
     * Completes a disable that counts as successful. It is called from execute when data.success
     * is true, and also from the -16 failure path once the refreshed list shows the profile in
     * state "00"; in that case stage.success stays false, so a stage-5 result is emitted as an
     * error with code "-16".
     */
    private suspend fun disableSuccess(stage: NotifyData) {
        val twoInOneSimClient = stage.twoInOneSimClient
        // profileType is set to 5 before every queryProfilesInfo in this class. The result goes to
        // onSimCompleted on SUCCESS, otherwise to onSimError with the code mapped by
        // SimErrorMapper.
        twoInOneSimClient.profileType = 5
        val result = twoInOneSimClient.twoInOneClient.queryProfilesInfo()
        if (result.status == Status.SUCCESS) {
            twoInOneSimClient.onSimCompleted(result.cmd, result.result)
        } else {
            twoInOneSimClient.onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
        }
        // Operation types 2 and 6 remove the profile after disabling it. Nothing is deleted when
        // esimIccid is null, and a failed delete is only reported and does not stop the steps
        // below.
        if (twoInOneSimClient.esimOperationType == 2 || twoInOneSimClient.esimOperationType == 6) {
            ULog.d("TwoInOneSimClient", "disableSuccess delete mEsimIccid=${stage.esimIccid}")
            stage.esimIccid?.let {
                val value = twoInOneSimClient.twoInOneClient.deleteProfile(it)
                if (value.status == Status.SUCCESS) {
                    twoInOneSimClient.onSimCompleted(value.cmd, value.result)
                } else {
                    twoInOneSimClient.onSimError(value.cmd, SimErrorMapper.toErrorCode(value), value.errorMsg)
                }
            }
        }
        // Types 3 and 4 end here with no state emission and no callback; type 5 hands over to OTA
        // activation, and every other type goes through performOperation.
        if (twoInOneSimClient.esimOperationType == 4 || twoInOneSimClient.esimOperationType == 3) {

        } else if (twoInOneSimClient.esimOperationType == 5) {
            ULog.i(
                "TwoInOneSimClient",
                "TwoInOneSimClient disable success activate ota isDisableSuccess=${twoInOneSimClient.hasPendingIccid}"
            )
            // The log above prints the flag before it is set, so it shows the value left by the
            // previous operation; the failure path for type 5 sets it back to false. The OTA
            // status query is skipped when iccid is null.
            twoInOneSimClient.hasPendingIccid = true
            stage.iccid?.let {
                twoInOneSimClient.getOtaActivationStatus(it, stage.otaStatus)
            }
        } else {
            // The callback ignores its argument; it launches a new job on the single-thread
            // dispatcher and stores it in activeJob, replacing the handle stored when execute
            // started.
            val disableSuccessCallback = { _: Any? ->
                twoInOneSimClient.activeJob = CoroutineScope(twoInOneSimClient.singleThreadDispatcher).launch {
                    // Only stage 5 publishes a SimState; for other stages the callback just clears
                    // the busy flag. The state follows stage.success, not which callback fired, so
                    // the fail callback can still emit a success.
                    if (stage.stage == 5) {
                        if (stage.success) {
                            twoInOneSimClient.simStateFlow.emit(
                                SimState.success(
                                    stage.stage, stage.iccid, 1, stage.esimIccid
                                ),
                            )
                        }else{
                            // A null errorCode is reported as "-2018"; for example errorCode -16
                            // becomes "-16". The slot is passed as operationType.
                            twoInOneSimClient.simStateFlow.emit(
                                SimState.error(
                                    null,
                                    (stage.errorCode ?: -2018).toString(),
                                    null,
                                    activateType = stage.stage,
                                    operationType = stage.slot,
                                    esimIccid = stage.esimIccid
                                ),
                            )
                        }
                    }
                    // Reached only after emit returns, because the emission runs inside this same
                    // job.
                    twoInOneSimClient.model.busy = false
                }
            }
            // Differs from the success callback only in emitting from GlobalScope. The emission is
            // therefore not part of activeJob, and model.busy may be cleared before the state is
            // emitted.
            val disableFailCallback = { _: ResponseThrowable? ->
                twoInOneSimClient.activeJob = CoroutineScope(twoInOneSimClient.singleThreadDispatcher).launch {
                    if (stage.stage == 5) {
                        if (stage.success) {
                            GlobalScope.launch {
                                twoInOneSimClient.simStateFlow.emit(
                                    SimState.success(
                                        stage.stage, stage.iccid, 1, stage.esimIccid
                                    ),
                                )
                            }
                        }else{
                            GlobalScope.launch {
                                twoInOneSimClient.simStateFlow.emit(
                                    SimState.error(
                                        null,
                                        (stage.errorCode ?: -2018).toString(),
                                        null,
                                        activateType = stage.stage,
                                        operationType = stage.slot,
                                        esimIccid = stage.esimIccid
                                    ),
                                )
                            }
                        }
                    }
                    twoInOneSimClient.model.busy = false
                }
            }
            performOperation(stage, stage.retryDelay, disableSuccessCallback, disableFailCallback)
        }
    }

    /**
     * Entry point for one disable notification. All work runs in a coroutine on the client's
     * single-thread dispatcher, so execute returns at once and the job is kept in activeJob.
     */
    override fun execute(data: NotifyData) {
        val twoInOneSimClient = data.twoInOneSimClient
        twoInOneSimClient.activeJob = CoroutineScope(twoInOneSimClient.singleThreadDispatcher).launch {
            if (data.success) {
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient disable success msg=${data.msg} mEsimIccid=${data.esimIccid} disableProfileType=${twoInOneSimClient.esimOperationType}"
                )
                disableSuccess(data)
            } else {
                ULog.i(
                    "TwoInOneSimClient",
                    "TwoInOneSimClient disable fail: ${data.msg} esimIccid=${data.esimIccid} errorCode=${data.errorCode} disableProfileType=${twoInOneSimClient.esimOperationType}"
                )
                // Error -85 ends handling silently unless the operation type is 6 or the stage is
                // 5. For example, type 1 at stage 3 with -85 returns here, while type 6 with -85
                // continues below.
                if (6 == twoInOneSimClient.esimOperationType) {

                } else {
                    if (data.stage == 5) {

                    } else {
                        if (data.errorCode == -85) {
                            return@launch
                        }
                    }
                }
                // Builds the give-up path, invoked only when card-busy polling runs out. It skips
                // every cleanup below and goes straight to performOperation with callbacks shaped
                // like those in disableSuccess.
                val errorRecallback=fun() {
                    performOperation(
                        data, data.retryDelay,
                        { _ ->
                            twoInOneSimClient.activeJob = CoroutineScope(twoInOneSimClient.singleThreadDispatcher).launch {
                                if (data.stage == 5) {
                                    if (data.success) {
                                        twoInOneSimClient.simStateFlow.emit(
                                            SimState.success(
                                                data.stage, data.iccid, 1, data.esimIccid))
                                    } else {
                                        twoInOneSimClient.simStateFlow.emit(
                                            SimState.error(
                                                null,
                                                (data.errorCode ?: -2018).toString(),
                                                null,
                                                activateType = data.stage,
                                                operationType = data.slot,
                                                esimIccid = data.esimIccid
                                            ),
                                        )
                                    }
                                }
                                twoInOneSimClient.model.busy = false
                            }
                        },
                        { _ ->
                            twoInOneSimClient.activeJob = CoroutineScope(twoInOneSimClient.singleThreadDispatcher).launch {
                                if (data.stage == 5) {
                                    if (data.success) {
                                        GlobalScope.launch {
                                            twoInOneSimClient.simStateFlow.emit(
                                                SimState.success(
                                                    data.stage, data.iccid, 1, data.esimIccid),
                                            )
                                        }
                                    } else {
                                        GlobalScope.launch {
                                            twoInOneSimClient.simStateFlow.emit(
                                                SimState.error(
                                                    null,
                                                    (data.errorCode ?: -2018).toString(),
                                                    null,
                                                    activateType = data.stage,
                                                    operationType = data.slot,
                                                    esimIccid = data.esimIccid
                                                ),
                                            )
                                        }
                                    }
                                }
                                twoInOneSimClient.model.busy = false
                            }
                        })
                }
                // -14 always stops here, and -86 stops unless the stage is 5. At stage 5, -86
                // refreshes the profile list below and then continues like any other code.
                if (data.errorCode == -14) {
                    return@launch
                }
                if (data.errorCode == -86) {
                    if (data.stage != 5) {
                        return@launch
                    }
                }
                if (data.errorCode == -86) {
                    twoInOneSimClient.profileType = 5
                    val result = twoInOneSimClient.twoInOneClient.queryProfilesInfo()
                    if (result.status == Status.SUCCESS) {
                        twoInOneSimClient.onSimCompleted(result.cmd, result.result)
                    } else {
                        twoInOneSimClient.onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                    }

                }
                // Types 4 and 3 stop here after the filters above, before any retry, delete or
                // emission.
                if (twoInOneSimClient.esimOperationType == 4) {
                    return@launch
                } else if (twoInOneSimClient.esimOperationType == 3) {
                    return@launch
                } else {
                    // For -16 the profile list is reloaded and searched for the target esimIccid;
                    // if that profile reports state "00", the failure is handled as a success.
                    if (data.errorCode == -16) {
                        twoInOneSimClient.profileType = 5
                        val result = twoInOneSimClient.twoInOneClient.queryProfilesInfo()
                        if (result.status == Status.SUCCESS) {
                            twoInOneSimClient.onSimCompleted(result.cmd, result.result)
                        } else {
                            twoInOneSimClient.onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                        }
                        // Any matching profile with state "00" is enough. If none matches,
                        // handling falls through to the delete and final steps below.
                        var enableCorrect = false
                        twoInOneSimClient.profileInfos.forEach {
                            if (it.iccid == data.esimIccid) {
                                ULog.i(
                                    "TwoInOneSimClient",
                                    "TwoInOneSimClient enable fail=-16 profileState=${it.profileState}"
                                )
                                if (it.profileState == "00") {
                                    enableCorrect = true
                                }
                            }
                        }
                        // disableSuccess queries the profile list again before doing its own work.
                        if (enableCorrect) {
                            disableSuccess(data)
                            return@launch
                        }
                    } else {
                        // esimEnabled allows a single direct retry. The first failure other than
                        // -16 sets it, tries the disable again and returns; a later failure with
                        // the flag already true skips to the delete and final steps. Nothing in
                        // this class clears the flag.
                        if (!twoInOneSimClient.esimEnabled) {
                            twoInOneSimClient.esimEnabled = true
                            ULog.i(
                                "TwoInOneSimClient",
                                "TwoInOneSimClient enable fail: ${data.msg} disable try"
                            )
                            // For codes other than -88 the retry calls disableProfile with false
                            // at once. -88 instead checks isCatBusy and retries with true, either
                            // immediately on 1 or after polling on 0; any other value ends without
                            // a retry.
                            if (data.errorCode != -88) {
                                data.esimIccid?.let {

                                    val result = twoInOneSimClient.twoInOneClient.disableProfile(it,false)
                                    if (result.status == Status.SUCCESS) {
                                        twoInOneSimClient.onSimCompleted(result.cmd, result.result)
                                    } else {
                                        twoInOneSimClient.onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                                    }
                                }
                            } else {
                                // This single reading chooses between polling (0) and an immediate
                                // retry (1).
                                val busy = twoInOneSimClient.twoInOneClient.mProfileManager.isCatBusy()
                                if (busy == 0) {
                                    // poll every 3 s, at most 10 times, until the card is no longer busy
                                    var times = 0
                                    // Waits before the first check. A card that never reports 1 is
                                    // therefore checked ten times over about 30 s: one initial 3 s
                                    // wait plus nine more between checks.
                                    delay(3000L)
                                    while (true) {
                                        val value = twoInOneSimClient.twoInOneClient.mProfileManager.isCatBusy()
                                        ULog.i(
                                            "TwoInOneSimClient",
                                            "TwoInOneSimClient disable fail isCatBusy: $value times=$times"
                                        )
                                        // A reading of 1 triggers the retry with true; 0 and any
                                        // other value both count as one failed check.
                                        if (value == 1) {
                                            data.esimIccid?.let {

                                                val result = twoInOneSimClient.twoInOneClient.disableProfile(it, true)
                                                if (result.status == Status.SUCCESS) {
                                                    twoInOneSimClient.onSimCompleted(result.cmd, result.result)
                                                } else {
                                                    twoInOneSimClient.onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                                                }
                                            }
                                            // 100 only serves to leave the loop: it fails times <
                                            // 10, so the loop breaks, and because it differs from
                                            // 10 the give-up path is not run.
                                            times = 100
                                        } else if (value == 0) {
                                            ++times
                                        } else {
                                            ++times
                                        }
                                        if (times < 10) {
                                            delay(3000L)
                                        } else {
                                            break
                                        }
                                    }
                                    // Exactly 10 means ten checks without a 1, and only then is
                                    // errorRecallback invoked.
                                    if (times == 10) {
                                        errorRecallback()
                                    }
                                } else if (busy == 1) {
                                    data.esimIccid?.let {

                                        val result = twoInOneSimClient.twoInOneClient.disableProfile(it, true)
                                        if (result.status == Status.SUCCESS) {
                                            twoInOneSimClient.onSimCompleted(result.cmd, result.result)
                                        } else {
                                            twoInOneSimClient.onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                                        }
                                    }
                                }
                            }
                            // The retry attempt, whatever its result, ends this notification's
                            // handling without emitting a state.
                            return@launch
                        }
                    }
                }
                // Reached by failures that passed the filters: -16 without a "00" profile, or
                // other codes once esimEnabled is already true. Types 2 and 6 then delete the
                // profile when esimIccid is known.
                if (twoInOneSimClient.esimOperationType == 2 || twoInOneSimClient.esimOperationType==6) {
                    data.esimIccid?.let {
                        val resultDelete=twoInOneSimClient.twoInOneClient.deleteProfile(it)
                        if (resultDelete.status == Status.SUCCESS) {
                            twoInOneSimClient.onSimCompleted(resultDelete.cmd, resultDelete.result)
                        } else {
                            twoInOneSimClient.onSimError(resultDelete.cmd, SimErrorMapper.toErrorCode(resultDelete), resultDelete.errorMsg)
                        }
                    }
                }
                // Type 5 reports the failure directly rather than through performOperation. It
                // clears the pending flag and emits an error with the raw errorCode, which may be
                // null because no -2018 default applies here, and with operationType null.
                if (twoInOneSimClient.esimOperationType == 5) {
                    twoInOneSimClient.hasPendingIccid = false
                    GlobalScope.launch {
                        twoInOneSimClient.simStateFlow.emit(
                            SimState.error(
                                null,
                                data.errorCode?.toString(),
                                null,
                                activateType = data.stage,
                                operationType = null,
                                esimIccid = data.esimIccid
                            ),
                        )
                    }
                    // Set right after launching the emission, without waiting for it, so later
                    // reads of esimOperationType see 1.
                    twoInOneSimClient.esimOperationType = 1
                } else {
                    // Every other type ends through performOperation with the same callback pair
                    // as disableSuccess. Since data.success is false on this path, a stage-5
                    // notification emits an error from either callback; for example, errorCode -16
                    // gives "-16".
                    performOperation(
                        data, data.retryDelay, { _ ->
                            twoInOneSimClient.activeJob = CoroutineScope(twoInOneSimClient.singleThreadDispatcher).launch {
                                if (data.stage == 5) {
                                    if (data.success) {
                                        twoInOneSimClient.simStateFlow.emit(
                                            SimState.success(
                                                data.stage, data.iccid, 1, data.esimIccid))
                                    } else {
                                        twoInOneSimClient.simStateFlow.emit(
                                            SimState.error(
                                                null,
                                                (data.errorCode ?: -2018).toString(),
                                                null,
                                                activateType = data.stage,
                                                operationType = data.slot,
                                                esimIccid = data.esimIccid
                                            ),
                                        )
                                    }
                                }
                                twoInOneSimClient.model.busy = false
                            }
                        },
                        { _ ->
                            twoInOneSimClient.activeJob = CoroutineScope(twoInOneSimClient.singleThreadDispatcher).launch {
                                if (data.stage == 5) {
                                    if (data.success) {
                                        GlobalScope.launch {
                                            twoInOneSimClient.simStateFlow.emit(
                                                SimState.success(
                                                    data.stage, data.iccid, 1, data.esimIccid),
                                            )
                                        }
                                    } else {
                                        GlobalScope.launch {
                                            twoInOneSimClient.simStateFlow.emit(
                                                SimState.error(
                                                    null,
                                                    (data.errorCode ?: -2018).toString(),
                                                    null,
                                                    activateType = data.stage,
                                                    operationType = data.slot,
                                                    esimIccid = data.esimIccid
                                                ),
                                            )
                                        }
                                    }
                                }
                                twoInOneSimClient.model.busy = false
                            }
                        })
                }
            }
        }
    }

}
