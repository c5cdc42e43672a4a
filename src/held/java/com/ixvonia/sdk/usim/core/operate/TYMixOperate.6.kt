package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class TYMixOperate : TYBLEOperate() {

    lateinit var esimIccid: String
    lateinit var activationCode: String
    lateinit var confirmCode: String
    var extraData: String = ""
    /**
     * Holds the caller's continuation so the result can be delivered outside this call; paths
     * resume it only while it is still active.
     */
    var pendingContinuation: CancellableContinuation<OperateResult>? = null
    var refresh = true

    suspend fun disable2(esimIccid: String, refresh: Boolean): OperateResult {
        return suspendCancellableCoroutine<OperateResult> { cont ->
            this.pendingContinuation = cont
            this.esimIccid = esimIccid
            this.refresh = refresh
            // Picks the mProfileManager path or the internal path for this operation.
            if (isActiveState(retryCounter)) {
                mProfileManager.disable(esimIccid, refresh)
            } else {
                runBlocking {
                    // 2 * 60_000 ms is two minutes; on timeout withTimeoutOrNull gives null and
                    // the "02"/-89 failure stands in.
                    withTimeoutOrNull(2 * 60_000L) {
                        disableEsimInternal(esimIccid, refresh)
                    }
                        ?: OperateResult.failed(
                            "02",
                            -89,
                            "disable unknown errors"
                        )
                }

            }

        }
    }

    suspend fun download3(
        activationCode: String,
        confirmCode: String,
        psk: String
    ): OperateResult {
        // Set before suspending, so extraData keeps the psk even when the download fails.
        extraData = psk
        return suspendCancellableCoroutine<OperateResult> { cont ->
            this.pendingContinuation = cont
            this.activationCode = activationCode
            this.confirmCode = confirmCode
            if (isActiveState(retryCounter)) {
                try {
                    mProfileManager.download(activationCode, confirmCode, psk)
                } catch (e: Exception) {
                    bleLogger?.log("TYMixOperate download e=${e.message} mProfileManager=${mProfileManager} nzBleSdk=${mProfileManager.nzBleSdk}", 6, false)
                    val cc = pendingContinuation
                    // Resuming is skipped once the call was cancelled or already resumed, since a
                    // second resume throws IllegalStateException.
                    if (cc?.isActive == true) {
                        cc.resumeWith(
                            Result.success(
                                OperateResult.failed(
                                    "00",
                                    -5,
                                    e.message.toString()
                                )
                            )
                        )
                    }
                }

            } else {
                runBlocking {
                    try {
                        val operateResult =
                            download2(this@TYMixOperate, activationCode, confirmCode, psk)
                        val cc = pendingContinuation
                        if (cc?.isActive == true) {
                            cc.resumeWith(Result.success(operateResult))
                        }
                    } catch (e: Exception) {
                        bleLogger?.log("TYMixOperate download e=${e.message} mProfileManager=${mProfileManager} nzBleSdk=${mProfileManager.nzBleSdk}", 6, false)
                        val cc = pendingContinuation
                        if (cc?.isActive == true) {
                            cc.resumeWith(
                                Result.success(
                                    OperateResult.failed(
                                        "02",
                                        -1,
                                        e.message.toString()
                                    )
                                )
                            )
                        }
                    }
                }


            }


        }
    }

    override suspend fun enableUpdatePatch2(isEnable: Boolean) {
        mProfileManager.enableUpdatePatch(isEnable)
        if (isActiveState(retryCounter)) {
            mProfileManager.enableUpdatePatch(isEnable)
        } else {
            runBlocking {
                doEnableUpdatePatch(this@TYMixOperate, isEnable)
            }
        }
    }

}
