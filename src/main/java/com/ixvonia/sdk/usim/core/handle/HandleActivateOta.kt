/*
 * Activates a SIM profile through OTA and then polls its activation status. execute fetches
 * profiles first, disables each profile in state "01" one by one, and stops with a type 3 failure
 * on the first failing step. It then calls activateOtaAndGetStatus, which enables OTA and BIP and
 * waits for a result. The wait suspends on a cancellable continuation while a child loop queries
 * sales info every 10 s. The status and error callbacks receive the counter, the continuation and
 * the delay-job reference that the loop also uses.
 */
package com.ixvonia.sdk.usim.core.handle

import com.ixvonia.sdk.usim.core.ActivationOtaResult
import com.ixvonia.sdk.usim.core.HandleData
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.log
import com.ixvonia.sdk.usim.core.OtaStatusCallback
import com.ixvonia.sdk.usim.core.OtaStatusErrorHandler
import com.ixvonia.sdk.usim.core.RequestExecutor
import com.ixvonia.sdk.usim.core.util.StringUtil
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 通过OTA激活，并轮询激活状态
 */
internal class HandleActivateOta : RequestExecutor {
    /**
     * Set each time polling starts; the callbacks get this instance, so they can read it.
     */
    @JvmField
    var lastOtaTimeMillis = 0L

    /**
     * Every path returns type 3 with the request's relationId; a profile fetch failure turns its
     * error code into a string.
     */
    override suspend fun execute(HandleData: HandleData): HandleResult {
        val optSimClient = HandleData.simClient
        val handleResult = HandleOnlyGetProfile().execute(HandleData)
        if (!handleResult.isSuccess) {
            return HandleResult(
                false,
                handleResult.errorCode.toString(),
                handleResult.errorMsg,
                type = 3,
                relationId = HandleData.relationId
            )
        }
        // Read after the fetch above, so it reflects the client's state following that call.
        var profiles = optSimClient.profiles
        optSimClient.config.log(
            "TwoInOneSimClient get profile activate ota mIccid=${HandleData.iccid} mRelationId=${HandleData.relationId}",
            devDebug = false
        )
        if (profiles.isEmpty()) {
            return activateOtaAndGetStatus(HandleData)
        } else {
            var hasEnable = false
            for (p in profiles) {
                // Profiles in state "01" are disabled one after another, using the profile's
                // eSIMIccid as the third HandleData value and keeping iccid, relationId,
                // activateType and eid from the request.
                if ("01" == p.profileState) {
                    // 禁用当前的eSIM
                    hasEnable = true
                    val handleDisableRequest = HandleDisableESim()
                    val disableResult = handleDisableRequest.execute(
                        HandleData(
                            optSimClient,
                            HandleData.iccid,
                            p.eSIMIccid,
                            HandleData.relationId,
                            HandleData.activateType, eid = HandleData.eid
                        )
                    )
                    // The first failed disable returns at once, so later enabled profiles stay as
                    // they are and OTA is not attempted.
                    if (!disableResult.isSuccess) {
                        return HandleResult(
                            false,
                            disableResult.errorCode,
                            disableResult.errorMsg,
                            type = 3,
                            relationId = HandleData.relationId
                        )
                    } else {
                        optSimClient.config.log(
                            "TwoInOneSimClient get profile activate ota disable",
                            devDebug = false
                        )
                    }
                }
            }
            optSimClient.config.log(
                "TwoInOneSimClient get profile activate ota hasEnable=$hasEnable",
                devDebug = false
            )
            // hasEnable is only logged; both branches reach the same OTA step.
            return activateOtaAndGetStatus(HandleData)
        }

    }

    suspend fun activateOtaAndGetStatus(HandleData: HandleData): HandleResult {
        val optSimClient = HandleData.simClient
        // The result is used only for the masked log line; a null result logs "null" and does not
        // stop activation.
        val ota = optSimClient.mixOperate.enableOtaAndBip()
        optSimClient.config.log(
            "TwoInOneSimClient activateSim ota again enableOtaAndBip=${
                ota?.let {
                    StringUtil.maskRange(
                        it
                    )
                }
            }", devDebug = false
        )
        val iccid = HandleData.iccid
        val relationId = HandleData.relationId
        // coroutineScope makes the launched loop a child, so this call returns only after the
        // continuation is resumed and the loop has also finished.
        val otaActivateResult = coroutineScope { suspendCancellableCoroutine<ActivationOtaResult> { continuation ->
            optSimClient.config.log(
                "TwoInOneSimClient getOtaActivationStatus iccid=$iccid relationId=$relationId",
                devDebug = false
            )
            lastOtaTimeMillis = System.currentTimeMillis()
            // Counts polling passes; passes 1 to 12 each send a query, and pass 13 reports the
            // timeout.
            val atomicInteger = AtomicInteger(0)
            // Holds the current 10 s delay job so it can be cancelled from the loop or from the
            // callbacks.
            val atomicReference = AtomicReference<Job?>(null)
            // 30 / 2.5 is 12.0, so the Int counter is compared as a double; the loop also stops
            // once the continuation is resumed or cancelled.
            launch { while (atomicInteger.get() <= 30 / 2.5 && continuation.isActive) {
                atomicInteger.incrementAndGet()
                optSimClient.config.log(
                    "TwoInOneSimClient getOtaActivationStatus value=${atomicInteger.get()}",
                    devDebug = false
                )
                // Resume only while active, because resuming an already resumed continuation
                // throws. Cancelling the pending delay lets the wait return at once.
                if (atomicInteger.get() > (30 / 2.5)) {
                    //超时处理
                    if (continuation.isActive) {
                        // Resumes with a failed ActivationOtaResult carrying code "13011018" and a
                        // timeout message.
                        continuation.resume(
                            ActivationOtaResult(
                                "13011018",
                                "ota activate timeout",
                                isSuccess = false
                            )
                        )
                        atomicReference.get()?.cancel()
                    }
                    // After the timeout the counter is 13 and the continuation is inactive, so the
                    // loop condition fails and the loop ends.
                    continue
                }
                // Both callbacks get the counter, the continuation and the delay-job reference
                // that this loop also uses.
                val onStatus = OtaStatusCallback(
                    optSimClient,
                    atomicInteger,
                    HandleData,
                    continuation,
                    atomicReference,
                    relationId,
                    this@HandleActivateOta
                )
                val onError = OtaStatusErrorHandler(
                    optSimClient,
                    atomicInteger,
                    this@HandleActivateOta,
                    HandleData,
                    continuation,
                    atomicReference
                )
                // Queried by the request's iccid; the result arrives through onStatus or onError.
                optSimClient.model.queryOtaSalesInfo(iccid, onStatus, onError)
                // coroutineScope waits for the launched child, so the next query starts only after 10
                // s, or sooner if the job is cancelled. That makes up to 12 queries, roughly 120
                // s.
                coroutineScope {
                    atomicReference.set(
                        launch {
                            delay(10000)
                        })
                }
            } }
        } }
        // A failure, whether a timeout or a result from the callbacks, becomes a type 3
        // HandleResult with the OTA result's code and message.
        if (!otaActivateResult.isSuccess) {
            return HandleResult(
                false,
                otaActivateResult.errorCode,
                otaActivateResult.errorMsg,
                type = 3,
                relationId = relationId
            )
        }
        // Called again after a successful activation; its return value is ignored.
        optSimClient.mixOperate.enableOtaAndBip()
        return HandleResult(true, type = 3, relationId = relationId)
    }

}
