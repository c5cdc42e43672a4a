/*
 * Handles the outcome of an eSIM profile download notification on the SIM client's dispatcher. A
 * failed download may trigger a single retry download, a profile query or an immediate error
 * state, depending on its error code. A successful download with a message stores that message as
 * the iccid and queries the profiles. Unless an early branch returns, the result is then passed to
 * reportResult, whose success and fail callbacks each start a new coroutine that emits a SimState,
 * may query or disable profiles, and clears model.isProcessing. All of this reads and writes
 * shared fields on data.simClient: activeJob, model, profileType, hasPendingEid and
 * esimOperationType.
 */
package com.ixvonia.sdk.usim.notify

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimErrorMapper
import com.ixvonia.sdk.usim.OperationType
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.twoinone.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Strategy for the download notification; its whole behaviour lives in execute, which builds on
 * CommonOperation's reportResult.
 */
class DownloadStrategy : CommonOperation() {
    /**
     * Returns immediately after launching work; every SIM call below runs inside coroutines stored
     * in simClient.activeJob.
     */
    override fun execute(data: NotifyData) {
        // The launched job is stored as activeJob, but the reportResult callbacks later overwrite
        // it with their own jobs.
        data.simClient.activeJob = CoroutineScope(data.simClient.dispatcher).launch {
            if (!data.isSuccess) {
                ULog.d("TwoInOneSimClient", "TwoInOneSimClient download fail: ${data.message}")
                // A failed download leaves no iccid on the model, so later steps cannot use a
                // stale one.
                data.simClient.model.iccid = ""
                // Both ranges are inclusive. For example, -66 falls in -68..-64, and -72 falls in
                // -74..-71; -69 and -70 fall in neither range.
                val isReloadSlaveNumber =
                    data.errorCode != null && IntRange(-68, -64).contains(data.errorCode)
                val isRulesNotFit = data.errorCode != null && IntRange(-74, -71).contains(data.errorCode)
                // hasPendingEid limits the retry to one attempt: it is set before retrying, so a
                // second failure with the same codes skips this block and falls through to the
                // checks below.
                if (!data.simClient.hasPendingEid) {
                    // Because -71 is inside the isRulesNotFit range, the -71 branch further down
                    // is only reached when a retry has already been made.
                    if (data.errorCode == -61 || isReloadSlaveNumber || isRulesNotFit || data.errorCode == -76) {
                        data.simClient.hasPendingEid = true
                            // The update patch is enabled and the model reset before downloading
                            // again with the same activation and confirmation codes; missing codes
                            // are passed as empty strings.
                            data.simClient.twoInOneClient.profileManager.enableUpdatePatch(true)
                            data.simClient.model.reset()
                            val result = data.simClient.twoInOneClient.downloadProfile(
                                data.activationCode ?: "",
                                data.confirmationCode ?: ""
                            )
                            if (result.status == Status.SUCCESS) {
                                data.simClient.onSimCompleted(
                                    result.cmd,
                                    result.result
                                )
                            } else {
                                data.simClient.onSimError(
                                    result.cmd,
                                    SimErrorMapper.errorCodeOf(
                                        result
                                    ),
                                    result.errorMsg
                                )
                            }
                            // The model is reset again after the retry, whatever its status, and
                            // the method returns without calling reportResult.
                            data.simClient.model.reset()
                        return@launch
                    }
                }
                // Codes -69 and -70 switch profileType to 7 and query the profile list instead of
                // reporting, then stop.
                if (data.errorCode == -69 || data.errorCode == -70) {
                    data.simClient.profileType = 7
                    val result = data.simClient.twoInOneClient.queryProfilesInfo()
                    if (result.status == Status.SUCCESS) {
                        data.simClient.onSimCompleted(
                            result.cmd,
                            result.result
                        )
                    } else {
                        data.simClient.onSimError(
                            result.cmd,
                            SimErrorMapper.errorCodeOf(
                                result
                            ),
                            result.errorMsg
                        )
                    }
                    return@launch
                } else if (data.errorCode == -71) {
                    // The error emit runs in its own GlobalScope coroutine, so isProcessing is
                    // cleared and this job returns without waiting for collectors to receive it.
                    GlobalScope.launch { // 发射异常事件
                        data.simClient.simStateFlow.emit(
                            SimState.error(
                                errorCode = data.errorCode?.toString(),
                                activateType = data.cardType,
                                operationType = OperationType.INSTALL,
                                esimIccid = data.esimId,
                                iccid = data.iccid
                            )
                        )
                    }
                    data.simClient.model.isProcessing = false
                    return@launch
                }
            } else {
                // On success, the notification message is treated as the new profile's iccid.
                ULog.d("TwoInOneSimClient", "TwoInOneSimClient download success msg=${data.message}")
                // A success with a null message skips the query, but still goes on to
                // reportResult.
                if (data.message!=null) {
                    data.simClient.model.iccid = data.message ?:""
                    data.simClient.profileType = 5
                    val result = data.simClient.twoInOneClient.queryProfilesInfo()
                    if (result.status == Status.SUCCESS) {
                        data.simClient.onSimCompleted(
                            result.cmd,
                            result.result
                        )
                    } else {
                        data.simClient.onSimError(
                            result.cmd,
                            SimErrorMapper.errorCodeOf(
                                result
                            ),
                            result.errorMsg
                        )
                    }
                }
            }
            // Reached for successes and for failures that none of the branches above returned
            // from; reportResult receives the payload and chooses between the two callbacks.
            reportResult(data, data.payload, success = {
                data.simClient.activeJob = CoroutineScope(data.simClient.dispatcher).launch {
                    // On a successful download, subscribers see the success state first, then a
                    // profile refresh with profileType 8 after a 500 ms delay.
                    if (data.isSuccess) { // 下载成功 状态回调
                        data.simClient.simStateFlow.emit(
                            SimState.success(
                                activateType = data.cardType,
                                esimIccid = data.esimId,
                                operationType = OperationType.INSTALL,
                                iccid = data.iccid
                            )
                        )
                        val tmp = System.currentTimeMillis()
                        delay(500)
                        data.simClient.profileType = 8
                        val result = data.simClient.twoInOneClient.queryProfilesInfo()
                        if (result.status == Status.SUCCESS) {
                            data.simClient.onSimCompleted(
                                result.cmd,
                                result.result
                            )
                        } else {
                            data.simClient.onSimError(
                                result.cmd,
                                SimErrorMapper.errorCodeOf(
                                    result
                                ),
                                result.errorMsg
                            )
                        }
                    } else {
                        // esimOperationType is set to 1 for every failed download in this
                        // callback, before the -814 check.
                        data.simClient.esimOperationType = 1
                        // 开通失败处理
                        if (data.errorCode == -814) {
                            data.simClient.simStateFlow.emit(
                                SimState.error(
                                    errorCode = data.errorCode?.toString(),
                                    activateType = data.cardType,
                                    operationType = OperationType.INSTALL,
                                    esimIccid = data.esimId,
                                    iccid = data.iccid
                                )
                            )
                            data.simClient.model.isProcessing = false
                            return@launch
                        }
                        // 下载异常时，禁用对应iccid
                        if (data.cardType == 5 || data.iccid==null || data.iccid.isEmpty() || data.errorCode==-5) {
                            // 不禁用
                        } else {
                            val res = data.simClient.twoInOneClient.disableProfile(
                                data.iccid,
                                true
                            ) // 向底层disenable对应的ICCID()
                            // A failed disable is reported through onSimError, but the error state
                            // below is still emitted.
                            if (res.status == Status.SUCCESS) {
                                data.simClient.onSimCompleted(
                                    res.cmd,
                                    res.result
                                )
                            } else {
                                data.simClient.onSimError(
                                    res.cmd,
                                    SimErrorMapper.errorCodeOf(
                                        res
                                    ),
                                    res.errorMsg
                                )
                            }
                        }
                        // A null error code is reported as -2013, for example errorCode null gives
                        // the string "-2013".
                        data.simClient.simStateFlow.emit(
                            SimState.error(
                                errorCode = (data.errorCode ?: -2013).toString(),
                                activateType = data.cardType,
                                operationType = OperationType.INSTALL,
                                esimIccid = data.esimId,
                                iccid = data.iccid
                            )
                        )
                        data.simClient.model.isProcessing = false
                    }
                }
            }, fail = {
                data.simClient.activeJob = CoroutineScope(data.simClient.dispatcher).launch {
                    // The fail callback still emits success when the download itself succeeded;
                    // only the follow-up handling differs by cardType.
                    if (data.isSuccess) {      // 下载成功 状态回调
                        data.simClient.simStateFlow.emit(
                            SimState.success(
                                activateType = data.cardType,
                                esimIccid = data.esimId,
                                operationType = OperationType.INSTALL,
                                iccid = data.iccid
                            )
                        )
                    }
                    // 更新list
                    if (data.cardType == 5 ) {
                        // For cardType 5, a success refreshes the list with profileType 8 after
                        // 500 ms; a failure emits an error whose code defaults to -2007.
                        if(data.isSuccess) {
                            // 下载成功后通知更新List
                            val tmp = System.currentTimeMillis()
                            delay(500)
                            data.simClient.profileType = 8
                            val result = data.simClient.twoInOneClient.queryProfilesInfo()
                            if (result.status == Status.SUCCESS) {
                                data.simClient.onSimCompleted(result.cmd, result.result)
                            } else {
                                data.simClient.onSimError(
                                    result.cmd, SimErrorMapper.errorCodeOf(result), result.errorMsg
                                )
                            }
                            data.simClient.model.isProcessing = false
                        } else {
                            data.simClient.simStateFlow.emit(
                                SimState.error(
                                    errorCode = (data.errorCode ?: -2007).toString(),
                                    activateType = data.cardType,
                                    operationType = OperationType.INSTALL,
                                    esimIccid = data.esimId,
                                    iccid = data.iccid
                                )
                            )
                            data.simClient.model.isProcessing = false
                        }
                        // cardType 5 returns here so that the profileType 10 query below is
                        // skipped.
                        return@launch
                    }

                    // For every cardType other than 5, profileType 10 is set and the model iccid
                    // is updated only when data.iccid is non-null, so a null keeps the current
                    // value.
                    data.simClient.profileType = 10
                    data.iccid?.let { data.simClient.model.iccid = it }
                    val result = data.simClient.twoInOneClient.queryProfilesInfo()
                    if (result.status == Status.SUCCESS) {
                        data.simClient.onSimCompleted(
                            result.cmd,
                            result.result
                        )
                    } else {
                        data.simClient.onSimError(
                            result.cmd,
                            SimErrorMapper.errorCodeOf(
                                result
                            ),
                            result.errorMsg
                        )
                    }
                    // This error is emitted after the query for any cardType other than 5, whether
                    // or not isSuccess is true; a null code becomes "-2007".
                    data.simClient.simStateFlow.emit(
                        SimState.error(
                            errorCode = (data.errorCode ?: -2007).toString(),
                            activateType = data.cardType,
                            operationType = OperationType.INSTALL,
                            esimIccid = data.esimId,
                            iccid = data.iccid
                        )
                    )
                    // isProcessing is cleared last, after the query result and the state emit, on
                    // every path through this callback.
                    data.simClient.model.isProcessing = false
                }
            })
        }
    }

}
