package com.ixvonia.sdk.usim.core.operate

import com.ixvonia.sdk.usim.core.ApduUtil
import com.ixvonia.sdk.usim.core.TlvParser
import com.ixvonia.sdk.usim.core.util.ConvertUtils
import com.ixvonia.sdk.usim.core.util.StringUtil
import com.whty.oma.core.EnumSlotType
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class TYMixOperate : TYBLEOperate() {

    @JvmField
    var isProcessing: Boolean = false

    @JvmField
    var targetIccid: String? = null

    @JvmField
    var mixContinuation: CancellableContinuation<OperateResult>? = null

    @JvmField
    var lastMessage: String? = null

    @JvmField
    var currentIccid: String? = null

    @JvmField
    var lastResponse: String? = null

    @JvmField
    var slotType: EnumSlotType = EnumSlotType.SLOT_TYPE_1

    @JvmField
    var isFirstOperate: Boolean = true

    @JvmField
    val operateMutex: Mutex = Mutex()

    @JvmField
    var pendingData: String = ""

    override suspend fun queryCatBusy(): Int {
        return if (isDirectChannel(channelType)) {
            profileManager.isCatBusy()
        } else {
            super<TYBLEOperate>.queryCatBusy()
        }
    }

    override suspend fun enableOtaAndBip(): String? {
        val message: String? = if (isDirectChannel(channelType)) {
            // runBlocking blocks the calling thread for up to 2000 ms. On timeout the result is
            // null, and that null is logged and returned like any other message.
            runBlocking {
                withTimeoutOrNull(2000L) {
                    super<TYBLEOperate>.enableOtaAndBip()
                }
            }
        } else {
            super<TYBLEOperate>.enableOtaAndBip()
        }
        bleLogger?.log(
            "TYMixOperate enableOtaAndBip message=${message?.let { StringUtil.maskRange(it) }} mChannelType=$channelType",
            4, false
        )
        return message
    }

    override suspend fun getSimSwitchByMccStatus(): OperateResult {
        if (isDirectChannel(channelType)) {
            // Channel type 4 is written to both this object and profileManager before the query.
            // It is not restored afterwards, so later calls see channel 4.
            channelType = 4
            profileManager.setChannelType(channelType)
        }
        return suspendCancellableCoroutine {
            // The continuation is stored so other paths can resume it. Every resume checks
            // isActive first, so only the first result is delivered.
            operateContinuation = it
            val connected = isBleConnected()
            // Connect again when disconnected, or when both the card's BLE name and PIN differ from the connected ones
            if (!connected || (!cardInfo?.bleName.isNullOrEmpty() && !cardInfo?.pin.isNullOrEmpty()
                        && connectedBleName != cardInfo?.bleName && connectedPin != cardInfo?.pin)
            ) {
                // This blocks the thread until the connect attempt finishes. The connection state
                // is then read again below.
                runBlocking { connectBle() }
            }
            if (isBleConnected()) {
                try {
                    val conformCommand = ApduUtil.buildCommand(240, 28, 0, 0, 1, ByteArray(0))
                    val response = writeSync(conformCommand, "getSwitchByMccStatus")
                    bleLogger?.log(
                        "TYBLEOperate getSimSwitchByMccStatus ${
                            ConvertUtils.bytes2HexString(
                                conformCommand
                            )
                        } result=${ConvertUtils.bytes2HexString(response)}", 4, true
                    )
                    val result = response?.let { bytes -> TlvParser.splitTlvHeader(bytes) }
                    // String?.equals is false for a null result, so a missing response takes the
                    // failure branch.
                    if (result?.second.equals("9000", true)) {
                        operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                            OperateResult.success("getSimSwitchByMccStatus", result!!.first)
                        )
                    } else {
                        // The failure code is the status word when it is all digits, otherwise
                        // 13011022. For example, "6985" gives 6985, while "6A82" gives 13011022
                        // with message "6A82".
                        operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                            OperateResult.failed(
                                "getSimSwitchByMccStatus", result?.second?.toIntOrNull()
                                    ?: "13011022".toInt(), result?.second ?: "13011022"
                            )
                        )
                    }
                } catch (e: Error) {
                    bleLogger?.log("TYBLEOperate getSimSwitchByMccStatus e=${e.message} mProfileManager=$profileManager", 6, true)
                }
            } else {
                if (it.isActive) {
                    bleLogger?.log("TYBLEOperate getSimSwitchByMccStatus not connected", 6, true)
                    it.resume(
                        OperateResult.failed("getSimSwitchByMccStatus", "13011008".toInt(), "BLE CONNECT FAILED")
                    )
                }
            }
        }
    }

    companion object {
        /**
         * After a successful delete call this block does not resume anything. The stored
         * continuation must be resumed elsewhere, or the caller stays suspended until cancelled.
         */
        suspend fun deleteProfile(operate: TYMixOperate, iccid: String): OperateResult = suspendCancellableCoroutine {
                operate.operateContinuation = it
                // Cloud SIM mode fails at once with code -1, before any BLE work.
                if (runBlocking { operate.isCloudSim() }) {
                    operate.operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                        OperateResult.failed(
                            "03", -1, "CLOUD CARD MODE"
                        )
                    )
                    return@suspendCancellableCoroutine
                }
                if (operate.isBleConnected()) {
                    try {
                        operate.profileManager.delete(iccid)
                    } catch (e: Error) {
                        operate.bleLogger?.log("TYBLEOperate delete e=${e.message} mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.nzBleSdk}", 6, false)
                        // A caught Error is reported with operation tag "03" and code 13011008.
                        // Its message becomes the failure text, and "null" is used when the Error
                        // has no message.
                        operate.operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                            OperateResult.failed(
                                "03", "13011008".toInt(), e.message.toString()
                            )
                        )
                    }
                } else {
                    // Exactly one connect attempt is made before the operation is given up as BLE
                    // CONNECT FAILED.
                    if (runBlocking { operate.connectBle() }) {
                        try {
                            operate.profileManager.delete(iccid)
                        } catch (e: Error) {
                            operate.bleLogger?.log("TYBLEOperate delete e=${e.message} mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.nzBleSdk}", 6, false)
                            operate.operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                                OperateResult.failed(
                                    "03", "13011008".toInt(), e.message.toString()
                                )
                            )
                        }
                    } else {
                        if (it.isActive) {
                            it.resume(
                                OperateResult.failed("03", "13011008".toInt(), "BLE CONNECT FAILED")
                            )
                        }
                    }
                }
            }

        /**
         * This uses the same flow as deleteProfile, with operation tag "01". The refresh flag is
         * passed unchanged to profileManager.enable.
         */
        suspend fun enableProfile(operate: TYMixOperate, iccid: String, refresh: Boolean): OperateResult = suspendCancellableCoroutine {
                operate.operateContinuation = it
                operate.bleLogger?.log("TYBLEOperate enable esimIccid=$iccid refresh=$refresh isConnected=${operate.isBleConnected()}", 4, false)
                if (runBlocking { operate.isCloudSim() }) {
                    operate.operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                        OperateResult.failed(
                            "01", -1, "CLOUD CARD MODE"
                        )
                    )
                    return@suspendCancellableCoroutine
                }
                if (operate.isBleConnected()) {
                    try {
                        operate.profileManager.enable(iccid, refresh)
                    } catch (e: Error) {
                        operate.bleLogger?.log("TYBLEOperate enable e=${e.message} mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.nzBleSdk}", 6, false)
                        operate.operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                            OperateResult.failed(
                                "01", "13011008".toInt(), e.message.toString()
                            )
                        )
                    }
                } else {
                    if (runBlocking { operate.connectBle() }) {
                        try {
                            operate.profileManager.enable(iccid, refresh)
                        } catch (e: Error) {
                            operate.bleLogger?.log("TYBLEOperate enable e=${e.message} mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.nzBleSdk}", 6, false)
                            operate.operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                                OperateResult.failed(
                                    "01", "13011008".toInt(), e.message.toString()
                                )
                            )
                        }
                    } else {
                        if (it.isActive) {
                            it.resume(
                                OperateResult.failed("01", "13011008".toInt(), "BLE CONNECT FAILED")
                            )
                        }
                    }
                }
            }
    }
}
