package com.ixvonia.sdk.usim.core.operate

import android.os.Build
import android.text.TextUtils
import com.whty.oma.core.EnumSlotType
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class TYMixOperate : TYBLEOperate() {

    /**
     * When true, a failed command 05 on the second slot fails both continuations instead of
     * retrying activation on channel type 4.
     */
    var onlyOmaChannel = false

    /**
     * Starts on SLOT_TYPE_1. The first command 05 failure moves it to SLOT_TYPE_2, and nothing
     * here moves it back.
     */
    var slotType: EnumSlotType = EnumSlotType.SLOT_TYPE_1

    var iccid: String? = null

    var confirmCode: String? = null

    /**
     * Every resume below first checks isActive, because resuming a continuation that was already
     * resumed throws IllegalStateException.
     */
    var pendingContinuation: CancellableContinuation<OperateResult>? = null

    /**
     * activationCode, confirmCode and extraData are reused when command 00 is retried on channel
     * type 4.
     */
    var activationCode: String? = null

    /**
     * esimIccid and refresh are reused when commands 01, 02 and 03 are retried. A null or empty
     * value skips that retry.
     */
    var esimIccid: String? = null

    var refresh = true

    var extraData = ""

    /**
     * Routes a failed command to a retry or to the waiting continuations. A null or empty cmd is
     * ignored, so nothing is resumed for it.
     */
    override fun onError(cmd: String?, errorCode: Int, result: String) {
        if (!TextUtils.isEmpty(cmd)) {
            bleLogger?.log("TYMixOperate onError cmd=$cmd code=$errorCode mChannelType=$retryCounter result=$result", 4, false)
            if (cmd == "05") {
                // Cleared so that only a read on the new slot can set it. If every read fails, it
                // stays null or empty.
                this.eid = null
                if (isActiveState(retryCounter)) {
                    if (slotType == EnumSlotType.SLOT_TYPE_1) {
                        // Reading the EID failed on the first slot: switch to the second slot and read it again
                        slotType = EnumSlotType.SLOT_TYPE_2
                        profileManager.setSlotIndex(slotType)
                        try {
                            var needResume = false
                            // On HUAWEI getEid is skipped, so needResume stays false and the
                            // pending continuation is not resumed here.
                            if (!Build.MANUFACTURER.equals("HUAWEI", true)) {
                                // runBlocking holds the calling thread until the slot-2 reads
                                // finish.
                                runBlocking {
                                    val eid = profileManager.getEid(false)
                                    if (!eid.isNullOrEmpty()) {
                                        this@TYMixOperate.eid = eid
                                        needResume = true
                                    }
                                }
                            }
                            // A non-empty getEIDInfo result replaces the value from getEid with
                            // its "eid" field.
                            runBlocking {
                                try {
                                    val eidInfo = profileManager.getEIDInfo()
                                    if (!eidInfo.isNullOrEmpty()) {
                                        eid = JSONObject(eidInfo).optString("eid")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // Falls back to getEid only if no EID was set before the
                                    // exception.
                                    if (eid.isNullOrEmpty()) {
                                        eid = profileManager.getEid(false)
                                    }
                                }
                                if (needResume) {
                                    pendingContinuation?.let {
                                        if (it.isActive) {
                                            it.resume(OperateResult.Factory.success())
                                        }
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            bleLogger?.log("TYMixOperate get eid code=$errorCode setSlotIndex=$slotType error=$e", 6, false)
                        }
                        // Returns early so the failure block at the end does not also fail the
                        // pending continuation.
                        return
                    } else {
                        runBlocking {
                            bleLogger?.log("TYMixOperate get eid error=$result setSlotIndex=$slotType mCardInfo=$cardInfo mIccid=$iccid mOnlyOmaChannel=$onlyOmaChannel ${operateContinuation?.isActive} ${pendingContinuation?.isActive}", 4, false)
                            // A null cardInfo counts as simType 0 here, so it takes the activation
                            // retry unless onlyOmaChannel is set.
                            if ((cardInfo?.simType ?: 0) != 0 || onlyOmaChannel) {
                                operateContinuation?.let {
                                    if (it.isActive) {
                                        it.resume(
                                            OperateResult.Factory.failed(
                                                cmd!!, errorCode, result
                                            )
                                        )
                                    }
                                }
                                pendingContinuation?.let {
                                    if (it.isActive) {
                                        it.resume(
                                            OperateResult.Factory.failed(
                                                cmd!!, errorCode, result
                                            )
                                        )
                                    }
                                }
                            } else {
                                // Retry the card activation on channel type 4
                                retryCounter = 4
                                profileManager.setChannelType(retryCounter)
                                try {
                                    // Only the pending continuation gets this result. If
                                    // activateCard throws, the error is logged and neither
                                    // continuation is resumed here.
                                    val activateResult = activateCard(this@TYMixOperate, cardInfo, eSimMode)
                                    pendingContinuation?.let {
                                        if (it.isActive) {
                                            it.resume(activateResult)
                                        }
                                    }
                                } catch (e: Exception) {
                                    bleLogger?.log("TYMixOperate get eid code=$errorCode setSlotIndex=$slotType error=$e", 6, false)
                                }
                            }
                        }
                        return
                    }
                }
            } else if (cmd == "26") {
                runBlocking { enableUpdatePatch2(false) }
            } else if (isActiveState(retryCounter) && errorCode.toString() == "-1") {
                runBlocking {
                    // A null cardInfo does not equal 0, so it takes the failure branch.
                    if (cardInfo?.simType == 0) {
                        retryCounter = 4
                        profileManager.setChannelType(retryCounter)
                        // Retry the failed command on channel type 4; errors of the retry are ignored
                        try {
                            when (cmd) {
                                "00" -> {
                                    download2(this@TYMixOperate, activationCode, confirmCode, extraData)
                                }

                                "01" -> {
                                    if (!esimIccid.isNullOrEmpty()) {
                                        enableProfile(this@TYMixOperate, esimIccid!!, refresh)
                                    }
                                }

                                "02" -> {
                                    if (!esimIccid.isNullOrEmpty()) {
                                        disableEsim(this@TYMixOperate, esimIccid!!, refresh)
                                    }
                                }

                                "03" -> {
                                    if (!esimIccid.isNullOrEmpty()) {
                                        deleteProfile(this@TYMixOperate, esimIccid!!)
                                    }
                                }

                                "04" -> {
                                    if (iccid != null) {
                                        // Only command 04 hands its retry result to the pending
                                        // continuation. The other retries leave that to the block
                                        // after this one.
                                        val result = getProfilesInfo3(this@TYMixOperate, iccid!!)
                                        pendingContinuation?.let {
                                            if (it.isActive) {
                                                it.resume(result)
                                            }
                                        }
                                    }
                                }

                                "24" -> {
                                    refreshNotifications(this@TYMixOperate)
                                }

                                else -> {
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        operateContinuation?.let {
                            if (it.isActive) {
                                it.resume(
                                    OperateResult.Factory.failed(
                                        cmd!!,
                                        errorCode,
                                        result,
                                    )
                                )
                            }
                        }
                        pendingContinuation?.let {
                            if (it.isActive) {
                                it.resume(
                                    OperateResult.Factory.failed(
                                        cmd!!, errorCode, result
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Runs for every path that did not return, including command 26 and unlisted commands.
            // Continuations resumed earlier are skipped by their isActive checks.
            if (isActiveState(retryCounter)) {
                pendingContinuation?.let {
                    if (it.isActive) {
                        it.resume(
                            OperateResult.Factory.failed(
                                cmd!!, errorCode, result
                            )
                        )
                    }
                }
            } else {
                operateContinuation?.let {
                    if (it.isActive) {
                        it.resume(
                            OperateResult.Factory.failed(
                                cmd!!,
                                errorCode,
                                result,
                            )
                        )
                    }
                }
                pendingContinuation?.let {
                    if (it.isActive) {
                        it.resume(
                            OperateResult.Factory.failed(
                                cmd!!, errorCode, result
                            )
                        )
                    }
                }
                // Commands 01 and 02 with code -1 leave the channel type unchanged.
                if (errorCode.toString() == "-1" && cmd != "01" && cmd != "02") {
                    setOmaChannelType()
                }
            }
        }
    }

}
