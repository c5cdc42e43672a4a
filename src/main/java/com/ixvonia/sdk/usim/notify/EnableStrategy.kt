/*
 * Handles the reply to a profile enable request carried in NotifyData. All of the work runs in one
 * coroutine on the client's dispatcher, and that coroutine is stored in activeJob. A success
 * refreshes profile info and hands the outcome to reportResult with two callbacks, each of which
 * emits a SimState to simStateFlow and clears model.busy. A failure branches on errorCode: the
 * profile list is re-read for -16, one retry of enableProfile is made while esimDisabled is false
 * (with a CAT busy check for -83), and what remains ends in the same reportResult pair. The code
 * reads and writes profileType, esimDisabled, activeJob and model.busy on data.client, so it
 * shares that state with the rest of the client.
 */
package com.ixvonia.sdk.usim.notify

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimErrorMapper
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * EnableStrategy - Strategy for Enable Profile responses
 *
 * Handles Enable Profile success and failure:
 * - Success: Query profile info, update state, mark complete
 * - Failure: Error-specific recovery (profile state check, profile refresh, CAT busy retry)
 */
class EnableStrategy : CommonOperation() {

    /**
     * Runs for a plain success and for a -16 failure whose profile turns out to be in state "01".
     * It refreshes profile info and routes the query result to onSimCompleted or onSimError.
     */
    private suspend fun enableSuccess(data: NotifyData) {
        with(data.client) {
            // profileType is set before the query and read back afterwards. The extra emission
            // below happens only if it reads 8 once the query and its handler have run.
            profileType = 5
            val result = twoInOneClient.queryProfilesInfo()
            if (result.status == Status.SUCCESS) {
                onSimCompleted(result.cmd, result.result)
            } else {
                onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
            }
            // When profileType reads 8, a success with the value 3 is emitted here, before
            // reportResult is called, and profileType is reset to 1. For any other value,
            // profileType keeps whatever the calls above left in it.
            if (profileType == 8) {
                simStateFlow.emit(SimState.success(data.stateCode, data.stateExtra, 3, data.esimIccid))
                profileType = 1
            }
        }
    }

    /**
     * Returns at once. Everything below runs inside the launched coroutine, so callers must not
     * expect simStateFlow or model.busy to have changed when execute returns.
     */
    override fun execute(data: NotifyData) {
        with(data.client) {
            // Each launch here and in the callbacks overwrites activeJob, so it always refers to
            // the most recently started coroutine.
            activeJob = CoroutineScope(dispatcher).launch {
                if (data.enabled) {
                    // The OTA and BIP state is read only so it can be logged; nothing else uses
                    // it.
                    val bip = twoInOneClient.getOtaAndBipState()
                    ULog.i(
                        "TwoInOneSimClient",
                        "TwoInOneSimClient enable success msg=${data.message} mEsimIccid=${data.esimIccid} " +
                            "getProfileType=$profileType bip=$bip"
                    )
                    // enableSuccess is a suspend call, so the profile query finishes before
                    // reportResult sees data.
                    enableSuccess(data)
                    // The first callback emits an error when data.enabled is false, using
                    // errorCode, or -2010 if errorCode is null. Otherwise it emits a success with
                    // the value 3. It then clears model.busy.
                    reportResult(data,data.payload,{
                        activeJob = CoroutineScope(dispatcher).launch {
                            if (!data.enabled){
                                simStateFlow.emit(SimState.error(
                                    errorCode = (data.errorCode ?: -2010).toString(),
                                    activateType = data.stateCode,
                                    iccid = data.esimIccid))
                            }else{
                                simStateFlow.emit(SimState.success( data.stateCode, data.stateExtra, 3, data.esimIccid))
                            }
                            model.busy = false
                        }
                    },{
                        // The second callback emits through separate GlobalScope coroutines, so
                        // model.busy may be cleared before the emission has happened. When
                        // data.enabled is true, only stateCode 3 or 5 yields a success; any other
                        // stateCode yields the error "-2021".
                        activeJob = CoroutineScope(dispatcher).launch {
                            if (!data.enabled){
                                GlobalScope.launch {
                                    simStateFlow.emit(SimState.error(
                                        errorCode = (data.errorCode ?: -2010).toString(),
                                        activateType = data.stateCode,
                                        iccid = data.esimIccid))
                                }
                            }else{
                                if (data.stateCode == 3 ||
                                    data.stateCode == 5 ||
                                    data.stateCode == 5){
                                    GlobalScope.launch {
                                        simStateFlow.emit(SimState.success(data.stateCode, data.stateExtra, 3, data.esimIccid))
                                    }
                                }else{
                                    GlobalScope.launch {
                                        simStateFlow.emit(SimState.error(
                                            errorCode = "-2021",
                                            activateType = data.stateCode,
                                            iccid = data.esimIccid))
                                    }
                                    // busy is cleared before the early return, so this branch does
                                    // not skip the reset at the end of the callback.
                                    model.busy = false
                                    return@launch
                                }
                            }
                            model.busy = false
                        }
                    })
                    // A success never reaches the failure handling below.
                    return@launch
                }
                // For example, errorCode -79 with stateCode 3 stops here with no report and no
                // emission, and model.busy is not touched. With stateCode 5, the same -79 goes on
                // to the checks below.
                if (data.stateCode != 5 && data.errorCode == -79) {
                    // Do nothing in this case
                    return@launch
                }
                // Because this branch is taken, the single-retry branch is skipped for -16 even
                // when esimDisabled is still false.
                if (data.errorCode == -16) {
                    // Refresh the profile list and check whether the profile is enabled
                    profileType = 5
                    val result = twoInOneClient.queryProfilesInfo()
                    if (result.status == Status.SUCCESS) {
                        onSimCompleted(result.cmd, result.result)
                    } else {
                        onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                    }
                    // Every entry with a matching iccid is checked, so a single match with
                    // profileState "01" is enough, even if other entries also match.
                    var enable = false
                    for (profileInfo in profileInfos) {
                        if (profileInfo.iccid == data.esimIccid) {
                            ULog.i(
                                "TwoInOneSimClient",
                                "TwoInOneSimClient enable fail=-16 profileState=${profileInfo.profileState}"
                            )
                            if (profileInfo.profileState == "01") {
                                enable = true
                            }
                        }
                    }

                    // If no matching profile is in state "01", control falls past the retry branch
                    // to the final else below. There the -16 failure is reported with data.enabled
                    // unchanged.
                    if (enable) {
                        enableSuccess(data)
                        // This is set after enableSuccess so that both callbacks take their
                        // enabled branch for this failure.
                        data.enabled = true
                        reportResult(data,data.payload,{
                            activeJob = CoroutineScope(dispatcher).launch {
                                if (!data.enabled){
                                    simStateFlow.emit(SimState.error(
                                        errorCode = (data.errorCode ?: -2010).toString(),
                                        activateType = data.stateCode,
                                        iccid = data.esimIccid))
                                }else{
                                    simStateFlow.emit(SimState.success( data.stateCode, data.stateExtra, 3, data.esimIccid))

                                }
                                model.busy = false
                            }
                        },{
                            activeJob = CoroutineScope(dispatcher).launch {
                                if (!data.enabled){
                                    GlobalScope.launch {
                                        simStateFlow.emit(SimState.error(
                                            errorCode = (data.errorCode ?: -2010).toString(),
                                            activateType = data.stateCode,
                                            iccid = data.esimIccid))
                                    }
                                }else{
                                    if (data.stateCode == 3 ||
                                        data.stateCode == 5 ||
                                        data.stateCode == 5){
                                        GlobalScope.launch {
                                            simStateFlow.emit(SimState.success(data.stateCode, data.stateExtra, 3, data.esimIccid))
                                        }
                                    }else{
                                        GlobalScope.launch {
                                            simStateFlow.emit(SimState.error(
                                                errorCode = "-2021",
                                                activateType = data.stateCode,
                                                iccid = data.esimIccid))
                                        }
                                        model.busy = false
                                        return@launch
                                    }
                                }
                                model.busy = false
                            }
                        })
                        return@launch
                    }
                } else if (!esimDisabled) {
                    // Retry only once
                    esimDisabled = true
                    // retryHandled stays true on every path except a -83 whose isCatBusy reading
                    // is neither 0 nor 1. That case continues to the plain completion below.
                    var retryHandled = true
                    // esimDisabled has already been set by this point, so a later notification for
                    // the same client skips this retry and is completed directly.
                    if (data.errorCode == -83) {
                        val isCatBusy = twoInOneClient.mProfileManager.isCatBusy()
                        // For 0, the status is polled until it reads 1. For 1, the enable is
                        // retried at once. Any other value retries nothing and the failure is
                        // completed as reported below.
                        if (isCatBusy == 0) {
                            // tryTimes counts the readings that were not 1. It is set to 100 after
                            // a retry, so only an exhausted poll equals exactly 10.
                            var tryTimes = 0
                            delay(3_000)
                            // This shadows the outer isCatBusy, so the loop uses its own fresh
                            // readings and the first reading is never reused.
                            var isCatBusy = twoInOneClient.mProfileManager.isCatBusy()
                            // Trace: there is one reading after the first 3 second wait, then up
                            // to nine more, each after another 3 seconds. That makes at most 10
                            // readings over about 30 seconds before the loop gives up.
                            while (true) {
                                ULog.i("TwoInOneSimClient", "TwoInOneSimClient enable fail isCatBusy: $isCatBusy times=$tryTimes")
                                if (isCatBusy == 1) {
                                    // If esimIccid is null, no enable is sent, but tryTimes still
                                    // becomes 100. Nothing is reported from this path and the
                                    // coroutine returns.
                                    data.esimIccid?.let { esimIccid ->
                                        val result = twoInOneClient.enableProfile(esimIccid,true)
                                        if (result.status == Status.SUCCESS) {
                                            onSimCompleted(result.cmd, result.result)
                                        } else {
                                            onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                                        }
                                    }
                                    tryTimes = 100
                                    break
                                }
                                // The check below runs after the increment, so the tenth reading
                                // that is not 1 ends the loop with tryTimes at 10 and skips the
                                // final delay.
                                tryTimes++
                                if (tryTimes >= 10) {
                                    break
                                }
                                delay(3_000)
                                isCatBusy = twoInOneClient.mProfileManager.isCatBusy()
                            }

                            // This is reached only when none of the 10 readings was 1. The
                            // original failure is then reported with data.enabled unchanged,
                            // through the same pair of callbacks.
                            if (tryTimes == 10) {
                                reportResult(data,data.payload, {
                                    activeJob = CoroutineScope(dispatcher).launch {
                                        if (!data.enabled){
                                            simStateFlow.emit(SimState.error(
                                                errorCode = (data.errorCode ?: -2010).toString(),
                                                activateType = data.stateCode,
                                                iccid = data.esimIccid))
                                        }else{
                                            simStateFlow.emit(SimState.success( data.stateCode, data.stateExtra, 3, data.esimIccid))

                                        }
                                        model.busy = false
                                    }
                                },{
                                    activeJob = CoroutineScope(dispatcher).launch {
                                        if (!data.enabled){
                                            GlobalScope.launch {
                                                simStateFlow.emit(SimState.error(
                                                    errorCode = (data.errorCode ?: -2010).toString(),
                                                    activateType = data.stateCode,
                                                    iccid = data.esimIccid))
                                            }
                                        }else{
                                            if (data.stateCode == 3 ||
                                                data.stateCode == 5 ||
                                                data.stateCode == 5){
                                                GlobalScope.launch {
                                                    simStateFlow.emit(SimState.success(data.stateCode, data.stateExtra, 3, data.esimIccid))
                                                }
                                            }else{
                                                GlobalScope.launch {
                                                    simStateFlow.emit(SimState.error(
                                                        errorCode = "-2021",
                                                        activateType = data.stateCode,
                                                        iccid = data.esimIccid))
                                                }
                                                model.busy = false
                                                return@launch
                                            }
                                        }
                                        model.busy = false
                                    }
                                })
                            }
                        } else if (isCatBusy == 1) {
                            // On the immediate path, the enable is retried with true as its second
                            // argument, matching the retry made after polling. The coroutine then
                            // returns without calling reportResult.
                            data.esimIccid?.let { esimIccid ->
                                val result = twoInOneClient.enableProfile(esimIccid,true)
                                if (result.status == Status.SUCCESS) {
                                    onSimCompleted(result.cmd, result.result)
                                } else {
                                    onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                                }
                            }
                        } else {
                            // Any reading other than 0 or 1 leaves the failure to be completed by
                            // the -80 check or the final report below.
                            retryHandled = false
                        }
                        // This line is logged for every -83 retry attempt, including the one that
                        // falls through.
                        ULog.i("TwoInOneSimClient", "TwoInOneSimClient enable fail: ${data.message} enable try")
                    } else {
                        // Every failure code except -16 and -83 is retried once here with false as
                        // the second argument. That includes -80 while esimDisabled is still
                        // false.
                        data.esimIccid?.let { esimIccid ->
                            val result = twoInOneClient.enableProfile(esimIccid,false)
                            if (result.status == Status.SUCCESS) {
                                onSimCompleted(result.cmd, result.result)
                            } else {
                                onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                            }
                        }
                    }
                    // Returns without calling complete on every path here except the -83 case
                    // where polling ran out. A -83 with any other CAT status falls through to the
                    // plain completion below.
                    if (retryHandled) return@launch
                }
                // This branch is reached only for -80 once the retry has been used (esimDisabled
                // already true), or after a -83 that fell through, because otherwise the retry
                // branch returns first.
                if (data.errorCode == -80) {
                    // Refresh the profile list and report the profile as enabled
                    profileType = 5
                    val result = twoInOneClient.queryProfilesInfo()
                    if (result.status == Status.SUCCESS) {
                        onSimCompleted(result.cmd, result.result)
                    } else {
                        onSimError(result.cmd, SimErrorMapper.toErrorCode(result), result.errorMsg)
                    }
                    // Forcing enabled to true makes the callbacks report -80 through their success
                    // branches, subject to the stateCode 3 or 5 check in the second callback.
                    data.enabled = true
                    reportResult(data,data.payload, {
                        activeJob = CoroutineScope(dispatcher).launch {
                            if (!data.enabled){
                                simStateFlow.emit(SimState.error(
                                    errorCode = (data.errorCode ?: -2010).toString(),
                                    activateType = data.stateCode,
                                    iccid = data.esimIccid))
                            }else{
                                simStateFlow.emit(SimState.success( data.stateCode, data.stateExtra, 3, data.esimIccid))
                            }
                            model.busy = false
                        }
                    },{
                        activeJob = CoroutineScope(dispatcher).launch {
                            if (!data.enabled){
                                GlobalScope.launch {
                                    simStateFlow.emit(SimState.error(
                                        errorCode = (data.errorCode ?: -2010).toString(),
                                        activateType = data.stateCode,
                                        iccid = data.esimIccid))
                                }
                            }else{
                                if (data.stateCode == 3 ||
                                    data.stateCode == 5 ||
                                    data.stateCode == 5){
                                    GlobalScope.launch {
                                        simStateFlow.emit(SimState.success(data.stateCode, data.stateExtra, 3, data.esimIccid))
                                    }
                                }else{
                                    GlobalScope.launch {
                                        simStateFlow.emit(SimState.error(
                                            errorCode = "-2021",
                                            activateType = data.stateCode,
                                            iccid = data.esimIccid))
                                    }
                                    model.busy = false
                                    return@launch
                                }
                            }
                            model.busy = false
                        }
                    })
                } else {
                    // This is the plain completion for failures left over above: -16 with no
                    // profile in state "01", -83 with an unexpected CAT status, and any code after
                    // the retry has been used. The failure is reported with data.enabled
                    // unchanged, so the callbacks emit an error using errorCode, or -2010 when it
                    // is null.
                    reportResult(data,data.payload,{
                        activeJob = CoroutineScope(dispatcher).launch {
                            if (!data.enabled){
                                simStateFlow.emit(SimState.error(
                                    errorCode = (data.errorCode ?: -2010).toString(),
                                    activateType = data.stateCode,
                                    iccid = data.esimIccid))
                            }else{
                                simStateFlow.emit(SimState.success( data.stateCode, data.stateExtra, 3, data.esimIccid))
                            }
                            model.busy = false
                        }
                    },{
                        activeJob = CoroutineScope(dispatcher).launch {
                            if (!data.enabled){
                                GlobalScope.launch {
                                    simStateFlow.emit(SimState.error(
                                        errorCode = (data.errorCode ?: -2010).toString(),
                                        activateType = data.stateCode,
                                        iccid = data.esimIccid))
                                }
                            }else{
                                if (data.stateCode == 3 ||
                                    data.stateCode == 5 ||
                                    data.stateCode == 5){
                                    GlobalScope.launch {
                                        simStateFlow.emit(SimState.success(data.stateCode, data.stateExtra, 3, data.esimIccid))
                                    }
                                }else{
                                    GlobalScope.launch {
                                        simStateFlow.emit(SimState.error(
                                            errorCode = "-2021",
                                            activateType = data.stateCode,
                                            iccid = data.esimIccid))
                                    }
                                    model.busy = false
                                    return@launch
                                }
                            }
                            model.busy = false
                        }
                    })
                    // This log line is written once reportResult returns, whatever either callback
                    // does later.
                    ULog.i("TwoInOneSimClient", "TwoInOneSimClient enable fail: ${data.message} esimIccid=${data.esimIccid} sim end")
                }
            }
        }
    }
}
