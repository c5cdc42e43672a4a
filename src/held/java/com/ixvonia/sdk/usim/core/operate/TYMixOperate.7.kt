package com.ixvonia.sdk.usim.core.operate

import android.util.Log
import com.ixvonia.sdk.usim.core.bean.CardInfo
import kotlin.Result
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

// getEid flow of TYMixOperate: it takes the operate lock, checks the card info and SIM type,
// handles the OMA channel and reports the operate result through the pending continuation.
class TYMixOperate : TYBLEOperate() {

    companion object {
        private const val DELAY_SHORT = 500L
        private const val DELAY_LONG = 3000L

        // Waits for the OMA channel to report whether the EID was read.
        private suspend fun awaitOmaResult(operate: TYMixOperate): Boolean {
            // Without a BLE connection this returns false at once instead of waiting.
            if (!operate.isBleConnected()) {
                return false
            }
            // Nothing here resumes the continuation. The wait ends through cancellation, such as
            // the caller's timeout, and that cancellation also runs cancelJob.
            val ret = suspendCancellableCoroutine<Boolean> { continuation ->
                continuation.invokeOnCancellation {
                    operate.cancelJob()
                }
            }
            operate.bleLogger?.log("TYMixOperate awaitOmaResult ret is $ret  mProfileManager=${operate.getProfileManager()}", Log.INFO, false)
            return ret
        }
    }

    var onlyOmaChannel = false

    var pendingContinuation: CancellableContinuation<in OperateResult>? = null

    var iccid: String? = null

    val operateLock = Mutex()

    override suspend fun getEid(cardInfo: CardInfo?, onlyOmaChannel: Boolean, checkSim: Boolean): OperateResult =
        suspendCancellableCoroutine { continuation ->
            runBlocking {
                operateLock.withLock {
                    // Without card info only an OMA-only read can proceed. Otherwise it fails with
                    // 13011011, sent to operateContinuation only if that is still waiting.
                    if (cardInfo == null && !onlyOmaChannel) {
                        if (operateContinuation?.isActive == true) {
                            val result = OperateResult.Factory.failed("05", "13011011".toInt(), "sim info empty")
                            operateContinuation?.resumeWith(Result.success(result))
                        }
                        return@withLock
                    }
                    // A null cardInfo keeps the previously stored card info.
                    if (cardInfo != null) {
                        this@TYMixOperate.cardInfo = cardInfo
                    }
                    esimMode = checkSim
                    // Later steps resume this stored continuation. Each resume checks isActive
                    // first, so a cancelled or already resumed caller is skipped.
                    pendingContinuation = continuation
                    this@TYMixOperate.onlyOmaChannel = onlyOmaChannel

                    val isActiveManually = cardInfo != null && cardInfo.simType == 1

                    // The channel is reset for manual activation (simType 1), for an OMA-only
                    // read, or when the ICCID differs from the previous call's. On the first call
                    // iccid is empty, so the ICCID check never triggers.
                    if (isActiveManually || (!iccid.isNullOrEmpty() && cardInfo?.iccid != iccid) || onlyOmaChannel) {
                        cancelJob()
                        // This leaves 500 ms between cancelling the running job and switching
                        // channel.
                        delay(DELAY_SHORT)
                        setOmaChannelType()
                    }

                    // This is stored for the next call's comparison. It becomes null when no card
                    // info was given.
                    iccid = cardInfo?.iccid
                    bleLogger?.log(
                        "TYMixOperate getEID mChannelType=$mChannelType name=${cardInfo?.bleName} pin=${cardInfo?.pin?.let { "***" }} " +
                                "iccid=${cardInfo?.iccid} onlyOmaChannel=$onlyOmaChannel simType=${cardInfo?.simType} " +
                                "isConnected=${isBleConnected()}",
                        Log.INFO, false
                    )

                    if (cardInfo != null && cardInfo.simType == 0 && mChannelType == 4) {
                        mChannelType = 4
                        getProfileManager().setChannelType(mChannelType)
                        val omaResult = activateCard(this@TYMixOperate, cardInfo, checkSim)
                        // After a 13011008 failure the OMA channel is restored for the next call.
                        // Errors while restoring are only logged.
                        if (omaResult.errorCode.toString() == "13011008") {
                            try {
                                setOmaChannelType()
                                getProfileManager().setChannelType(mChannelType)
                            } catch (e: Exception) {
                                bleLogger?.log(
                                    "TYMixOperate getEID setChannelType e=${e.message} mProfileManager=${getProfileManager()} nzBleSdk=${getProfileManager().nzBleSdk}",
                                    Log.ERROR, false
                                )
                            }
                        }
                        pendingContinuation?.takeIf { it.isActive }?.resumeWith(Result.success(omaResult))
                        return@withLock
                    } else if (!isActiveState(mChannelType)) {
                        bleLogger?.log("TYMixOperate getEID card simType error", Log.ERROR, false)
                        if (pendingContinuation?.isActive == true) {
                            val result = OperateResult.Factory.failed("05", "13011008".toInt(), "simType error")
                            pendingContinuation?.resumeWith(Result.success(result))
                        }
                        return@withLock
                    }

                    try {
                        setOmaChannelType()
                        var multi = false
                        // On Huawei the wait is skipped, so multi stays false and the fallback
                        // below runs.
                        if (!isHuawei(this@TYMixOperate)) {
                            // This waits up to 3000 ms. A timeout yields null, which counts as no
                            // EID.
                            val result = withTimeoutOrNull(DELAY_LONG.milliseconds) {
                                awaitOmaResult(this@TYMixOperate)
                            }
                            multi = result ?: false
                        }
                        bleLogger?.log(
                            "TYMixOperate getEID oma channel timeout check onlyOmaChannel=$onlyOmaChannel simType=${cardInfo?.simType} " +
                                    "mCardInfo=${this@TYMixOperate.cardInfo} mIccid=$iccid isActive=${pendingContinuation?.isActive} " +
                                    "isGetEID=$multi",
                            Log.ERROR, false
                        )
                        if (!multi && pendingContinuation?.isActive == true) {
                            // Falls back to channel 4 activation unless the read is OMA-only or
                            // the card is simType 1. Those cases fail with -1.
                            if (!onlyOmaChannel && (cardInfo == null || cardInfo.simType != 1)) {
                                mChannelType = 4
                                getProfileManager().setChannelType(mChannelType)
                                val omaResult = activateCard(this@TYMixOperate, cardInfo, checkSim)
                                pendingContinuation?.takeIf { it.isActive }?.resumeWith(Result.success(omaResult))
                            } else {
                                val result = OperateResult.Factory.failed("05", "-1".toInt(), "OMA timeout")
                                pendingContinuation?.resumeWith(Result.success(result))
                            }
                        }
                    } catch (e: Exception) {
                        bleLogger?.log(
                            "TYMixOperate getEID e=$e mProfileManager=${getProfileManager()} nzBleSdk=${getProfileManager().nzBleSdk}",
                            Log.ERROR, false
                        )
                        // Exceptions are reported as a failed result with code -1, not rethrown.
                        if (pendingContinuation?.isActive == true) {
                            val errorResult = OperateResult.Factory.failed("05", "-1".toInt(), e.message.toString())
                            pendingContinuation?.resumeWith(Result.success(errorResult))
                        }
                    }
                }
            }
        }
}
