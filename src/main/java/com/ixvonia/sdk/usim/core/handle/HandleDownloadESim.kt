/*
 * Downloads an eSIM profile for a HandleData request and reports the outcome as a HandleResult.
 * execute first runs the profile-fetch strategy, then skips the download if the client already
 * holds a profile with the requested eSIM ICCID. Otherwise it uses the activation code from the
 * request, or polls the server for one in getActivationCode. downloadProfile fetches a PSK, calls
 * the mixed operator's download and may retry once with the update patch enabled, and runStrategy
 * passes the outcome to DownloadStrategy and maps it to the result. The retried flag is state
 * shared by every call on one instance.
 */
package com.ixvonia.sdk.usim.core.handle

import android.util.Log
import com.ixvonia.sdk.usim.core.ActivationCodeResult
import com.ixvonia.sdk.usim.core.ActivationStrategyRunner
import com.ixvonia.sdk.usim.core.HandleData
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.log
import com.ixvonia.sdk.usim.core.OperationData
import com.ixvonia.sdk.usim.core.PskCallback
import com.ixvonia.sdk.usim.core.RequestExecutor
import com.ixvonia.sdk.usim.core.SimResultErrorHandler
import com.ixvonia.sdk.usim.core.exception.ServiceException
import com.ixvonia.sdk.usim.core.notify.DownloadStrategy
import com.ixvonia.sdk.usim.core.operate.OperateResult
import com.ixvonia.sdk.usim.core.operate.Status
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class HandleDownloadESim: RequestExecutor {
    /**
     * Set on the first retry and never cleared, so one instance retries a failed download at most
     * once across all its execute calls.
     */
    private var retried = false


    /**
     * Each return path copies handleDate.relationId into the result, and the fourth HandleResult
     * argument is always 0 here.
     */
    override suspend fun execute(handleDate: HandleData): HandleResult {
        val strategyRunner = ActivationStrategyRunner(HandleOnlyGetProfile())
        val result = strategyRunner.execute(handleDate)
        // A failed profile refresh ends the call before the profile list is read, and the runner's
        // error code and message are passed through unchanged.
        if (!result.isSuccess) {
            return HandleResult(
                false,
                result.errorCode,
                result.errorMsg,
                0,
                null,
                handleDate.relationId,
            )
        }

        val client = handleDate.simClient
        val infoList = client.profiles
        handleDate.simClient.config.log(
            "TwoInOneSimClient " +
                    "get profile profile type " +
                    "activate " +
                    "interface download " +
                    "mActivationCode=${handleDate.activationCode} " +
                    "confirmCode=${handleDate.confirmCode} " +
                    "mEsimIccid=${handleDate.esimIccid}" +
                    " isNetworkAvailable=${NetworkUtil.isNetworkAvailable(Utils.getContext())}",
            level = Log.INFO
        )
        if (infoList.isNotEmpty()) {
            //  Use mEsimIccid to check if the card has been downloaded
            val targetProfile = infoList
                .firstOrNull { !handleDate.esimIccid.isNullOrEmpty() && it.eSIMIccid == handleDate.esimIccid }
            // Only a request with a non-empty esimIccid can match, so a request without one always
            // goes on to download. When a match is found, DownloadStrategy still runs with
            // operationSuccess true, its own result is ignored, and the returned value is the
            // requested eSIM ICCID rather than a download result.
            if (targetProfile != null) {
                handleDate.simClient.config.log("TwoInOneSimClient get profile profileState=${targetProfile.profileState}", level = Log.INFO)
                DownloadStrategy().execute(
                    OperationData(
                        client,
                        esimIccid = handleDate.esimIccid,
                        relationId = handleDate.relationId,
                        operationType = 0,
                        operationSuccess = true,
                        activateType = handleDate.activateType,
                        iccid = handleDate.iccid,
                        eid = handleDate.eid,
                        activationCode = handleDate.activationCode,
                        confirmCode = handleDate.confirmCode,
                    )
                )
                return HandleResult(true, null, null, 0, handleDate.esimIccid, handleDate.relationId)
            }
            handleDate.simClient.config.log(
                "TwoInOneSimClient get profile mEsimIccid=${handleDate.esimIccid} mActivateType=${handleDate.activateType}", level = Log.INFO
            )
        }
        // A code supplied in the request skips the server poll and is used together with the
        // request's confirm code, which may be null.
        if (handleDate.activationCode != null) {
            return downloadProfile(handleDate, handleDate.activationCode, handleDate.confirmCode)
        }
        val activationCodeResult = getActivationCode(handleDate)
        // On success the confirm code comes from the poll result's mConfirmCode, not from the
        // request.
        return if (activationCodeResult.isSuccess) {
            downloadProfile(handleDate, activationCodeResult.activationCode, activationCodeResult.mConfirmCode)
        } else {
            HandleResult(
                false,
                activationCodeResult.errorCode.toString(),
                activationCodeResult.errorMsg,
                0,
                null,
                handleDate.relationId,
            )
        }
    }

    private suspend fun downloadProfile(handleDate: HandleData, activationCode: String?, confirmCode: String?): HandleResult {
        val client = handleDate.simClient
        // getPsk receives callbacks built around the continuation, and this call suspends until
        // they resume it with a HandleResult.
        val result = suspendCancellableCoroutine<HandleResult> { conti ->
            client.model.getPsk(handleDate.iccid, PskCallback(conti), SimResultErrorHandler(conti))
        }
        if (!result.isSuccess) {
            return result
        }
        // A result that is not a String yields an empty PSK rather than an error.
        val psk = (result.result as? String) ?: ""

        val operate = client.mixOperate
        // Null activation and confirm codes are sent as empty strings.
        var downloadResult = operate.download(activationCode ?: "", confirmCode ?: "", psk)
        if (downloadResult.status != Status.SUCCESS) {
            // Retry once with the update patch enabled for these error codes
            var retry = !this.retried && (
                    downloadResult.errorCode == -61
                            || IntRange(-68, -64).contains(downloadResult.errorCode)
                            || IntRange(-74, -71).contains(downloadResult.errorCode)
                            || downloadResult.errorCode == -76
                    )
            // The retry is limited to a fixed set of codes. For example, -66 falls in -68..-64 and
            // triggers it, while -70 and -75 fall between the listed ranges and do not.
            if (retry) {
                retried = true
                operate.setUpdatePatchEnabled(true)
                downloadResult = operate.download(activationCode ?: "", confirmCode ?: "", psk)
                // After a retry, DownloadStrategy runs whether or not the second download
                // succeeded. A failure that is not retried returns below without running it.
                return runStrategy(handleDate, activationCode, confirmCode, downloadResult.status == Status.SUCCESS, downloadResult)
            } else {
                return HandleResult(false, downloadResult.errorCode.toString(), downloadResult.errorMsg, 0, null, handleDate.relationId,)
            }
        }
        return runStrategy(handleDate, activationCode, confirmCode, true, downloadResult)
    }

    /**
     * Always runs DownloadStrategy with the outcome flag before choosing the result. A failed
     * download returns the download's error whatever the strategy returns, and a successful one
     * returns downloadResult.result only if the strategy also succeeded.
     */
    private suspend fun runStrategy(
        handleDate: HandleData,
        activationCode: String?,
        confirmCode: String?,
        success: Boolean,
        downloadResult: OperateResult
    ): HandleResult {
        val data = OperationData(
            handleDate.simClient,
            esimIccid = handleDate.esimIccid,
            relationId = handleDate.relationId,
            operationType = 0,
            operationSuccess = success,
            activateType = handleDate.activateType,
            iccid = handleDate.iccid,
            eid = handleDate.eid,
            activationCode = activationCode,
            confirmCode = confirmCode,
        )
        val strategyResult = DownloadStrategy().execute(data)
        if (!success) {
            return HandleResult(false, downloadResult.errorCode.toString(), downloadResult.errorMsg, 0, null, handleDate.relationId,)
        }
        if (strategyResult.isSuccess) {
            return HandleResult(true, null, null, 0, downloadResult.result, handleDate.relationId,)
        } else {
            return HandleResult(false, strategyResult.errorCode, strategyResult.errorMsg, 0, null, handleDate.relationId,)
        }
    }

    companion object {
        /**
         * Polls the server for an activation code up to 18 times, waiting ten seconds after each
         * request, and resumes with the first non-null simInfo returned. An empty answer or an
         * error on an earlier attempt is dropped, except for sub code 20000004.
         */
        private suspend fun getActivationCode(handleDate: HandleData): ActivationCodeResult {
            // The lambda runs on the calling thread, so the whole loop, including its waits, runs
            // inside it, and callbacks may resume the continuation while the loop is still going.
            return suspendCancellableCoroutine { conti ->
                val client = handleDate.simClient
                var value = 0
                var timer: Job? = null
                // A resumed or cancelled continuation is no longer active, so this check stops
                // polling once a result has been delivered.
                while (value < 18 && conti.isActive) {
                    value++
                    client.config.log("TwoInOneSimClient getActivationCode value=$value", level = Log.INFO)
                    val relationId = handleDate.relationId
                    // A missing id fails with code 13011017 on the first attempt and sends no
                    // request.
                    if (relationId.isNullOrEmpty()) {
                        if (conti.isActive) {
                            // Every resume is guarded by isActive because a
                            // CancellableContinuation may be resumed only once, and a second
                            // resume would throw.
                            conti.resume(ActivationCodeResult(false, "13011017", "mRelationId is null", null))
                            timer?.cancel()
                        }
                        break
                    }

                    val transactionId = handleDate.transactionId
                    if (transactionId.isNullOrEmpty()) {
                        if (conti.isActive) {
                            conti.resume(ActivationCodeResult(false, "13011017", "transactionId is null", null))
                            timer?.cancel()
                        }
                        break
                    }

                    client.model.downloadESim(
                        handleDate.iccid,
                        relationId,
                        transactionId,
                        success = { response ->
                            client.config.log("TwoInOneSimClient getActivationCode success simInfo=${response.simInfo}", level = Log.INFO)
                            response.simInfo?.also { activationCode ->
                                if (conti.isActive) {
                                    conti.resume(ActivationCodeResult(true, null, null, activationCode))
                                    // Cancelling timer ends a ten-second wait that is still
                                    // pending when the callback runs.
                                    timer?.cancel()
                                }
                            } ?: run {
                                //  The last attempt returned no activation code
                                if (value == 18 && conti.isActive) {
                                    // The callbacks capture value as a variable, so they read the
                                    // attempt count at the moment they run, not the count when
                                    // their request was sent.
                                    conti.resume(ActivationCodeResult(false, "13011017", "getActivationCode is null", null))
                                    timer?.cancel()
                                }
                            }
                        },
                        error = { t ->
                            client.config.log("TwoInOneSimClient getActivationCode error code=:${t?.code} msg=:${t?.msg} subCode=:${t?.subCode}", level = Log.INFO)
                            if (value == 18) {
                                // On the last attempt a null error fails with the generic code,
                                // sub code 20000007 resumes nothing, and any other error ends the
                                // poll.
                                if (t == null) {
                                    if (conti.isActive) {
                                        conti.resume(ActivationCodeResult(false, "13011017", "getActivationCode is null", null))
                                        timer?.cancel()
                                    }
                                } else if (t.subCode == "20000007") {
                                    //  Sub code 20000007 is not handled here
                                } else {
                                    if (t.code == 1006) {
                                        // For code 1006 the cause is cast to ServiceException, and
                                        // its resultDesc becomes the message while the sub code
                                        // becomes the error code.
                                        val exception = t.cause as ServiceException
                                        if (conti.isActive) {
                                            conti.resume(ActivationCodeResult(false, t.subCode, exception.resultDesc, null))
                                            timer?.cancel()
                                        }
                                    } else {
                                        // Prefers the sub code. For example, a null subCode with
                                        // code 500 gives "500".
                                        val errorCode = t.subCode ?: t.code.toString()
                                        if (conti.isActive) {
                                            conti.resume(ActivationCodeResult(false, errorCode, t.msg, null))
                                            timer?.cancel()
                                        }
                                    }
                                }
                            } else {
                                // Before the last attempt only this sub code ends the poll early,
                                // and the loop simply tries again after other errors.
                                if (t?.subCode == "20000004" && conti.isActive) {
                                    conti.resume(ActivationCodeResult(false, t.subCode.toString(), t.msg, null))
                                    timer?.cancel()
                                }
                            }
                        },
                    )
                    // Waits 10 seconds before the next attempt
                    runBlocking {
                        // runBlocking waits for its launched child, so the calling thread is held
                        // for the full ten seconds unless a callback cancels timer first. A wait
                        // also follows the eighteenth request, so a poll that never gets a code
                        // waits 18 × 10 = 180 seconds in total.
                        timer = launch {
                            delay(10000)
                        }
                    }
                }
            }
        }
    }
}
