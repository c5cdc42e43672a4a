package com.ixvonia.sdk.usim.core.operate

import android.content.Context

import com.ixvonia.sdk.usim.core.ApduUtils
import com.ixvonia.sdk.usim.core.Authorizer
import com.ixvonia.sdk.usim.core.BtSimCommandUtils
import com.ixvonia.sdk.usim.core.LogTextUtils
import com.ixvonia.sdk.usim.core.ResultUtils
import com.ixvonia.sdk.usim.core.StatusWords
import com.ixvonia.sdk.usim.core.util.ConvertUtils

import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class TYMixOperate : TYBLEOperate() {
    companion object {
        fun isActiveState(s: Int): Boolean {
            return s == 2 || s == 1
        }
    }

    override fun init(context: Context, authorizer: Authorizer?, bleDisconnect: () -> Unit) {
        super.init(context, authorizer, bleDisconnect)
        this.retryCounter = 2
        setOmaChannelType()
    }

    override suspend fun queryMode(): Int? {
        if (isActiveState(retryCounter)) {
            // In the active state the mode comes from the eid alone: -1 without one, 0 otherwise.
            return if (eid.isNullOrEmpty()) -1 else 0
        }
        return queryModeBlocking(this)
    }

    suspend fun switchSim(slotIndex: Int): OperateResult = suspendCancellableCoroutine { cont ->
        if (isActiveState(retryCounter)) {
            // Channel types 1 and 2 are replaced by 4 before switching, so afterwards
            // isActiveState is false and queryMode goes through queryModeBlocking.
            retryCounter = 4
            profileManager.setChannelType(retryCounter)
        }
        this.operateContinuation = cont
        // Reconnect when disconnected, or when the card's BLE name and PIN both differ from the current ones
        if (!isBleConnected() || (!cardInfo?.bleName.isNullOrEmpty() && !cardInfo?.pin.isNullOrEmpty() && this.bleName != cardInfo?.bleName && this.blePin != cardInfo?.pin)) {
            // Blocks this thread until the reconnect attempt ends, so the connection check below
            // sees its outcome.
            runBlocking { switchCurrentlyUsedSim(this@TYMixOperate) }
        }
        if (isBleConnected()) {
            try {
                val switchCurrentlyUsedSim =
                    BtSimCommandUtils.buildCommand(BtSimCommandUtils.CMD_HEADER, 240, 27, (if (slotIndex != 2) 1 else 2) and 0xFF, 0, 0, byteArrayOf())
                val result =
                    write(switchCurrentlyUsedSim, "switchCurrentlyUsedSim")
                bleLogger?.log("TYBLEOperate switchCurrentlyUsedSim ${ConvertUtils.bytes2HexString(switchCurrentlyUsedSim)} result=${ConvertUtils.bytes2HexString(result)}", 4, true)
                if (result?.let { ApduUtils.trimStatusWordIf(it, StatusWords.ENDING_SUCCESS_SW1SW2) } == null) {
                    // Skips resuming a continuation that is already completed or cancelled, since
                    // resuming twice throws.
                    if (operateContinuation?.isActive != true) return@suspendCancellableCoroutine
                    // The response hex is parsed as a decimal integer, so "9000" gives 9000, but
                    // any code with hex letters, such as "6A82", falls back to 13011022.
                    val errorCode = if (result != null) ConvertUtils.bytes2HexString(result) else "13011022"
                    val errorCodeI = try {
                        errorCode.toInt()
                    } catch (e: Exception) {
                        "13011022".toInt()
                    }
                    operateContinuation?.resume(
                        OperateResult.Factory.success("switchCurrentlyUsedSim", errorCodeI, errorCode)
                    )
                } else if (operateContinuation?.isActive == true) {
                    operateContinuation?.resume(
                        OperateResult.Factory.success("switchCurrentlyUsedSim", null)
                    )
                }
            } catch (error: Error) {
                bleLogger?.log(LogTextUtils.appendError(error, StringBuilder("TYBLEOperate switchCurrentlyUsedSim e="), " mProfileManager=").append(profileManager).toString(), 6, true)
            }
        } else if (cont.isActive) {
            bleLogger?.log("TYBLEOperate switchCurrentlyUsedSim not connected", 6, true)
            ResultUtils.resumeWithResult("13011008", OperateResult.Companion, "switchCurrentlyUsedSim", "BLE CONNECT FAILED", cont)
        }
    }

    override fun e(tag: String?, msg: String?) {
        GlobalScope.launch {
            // Logging waits until card info and an eid are both present.
            if (cardInfo == null || eid.isNullOrEmpty()) return@launch
            bleLogger?.run {
                log("LPA sim operation log tag=$tag msg=$msg", 4, false)
            }
        }
    }

}
