/*
 * Routes each SIM operation either to the profile manager, whose results come back later through
 * the onCompleted and onError callbacks, or to the Bluetooth command path inherited from
 * TYBLEOperate. retryCounter holds the channel type last passed to profileManager.setChannelType,
 * and isActiveState(retryCounter) (any value other than ProfileManager.CHANNEL_TYPE_DEFAULT) picks
 * the route. Overrides pin a channel before delegating: CHANNEL_TYPE_SWP_OMA for EID, MNO,
 * notification, edition and deletion work, CHANNEL_TYPE_SWP_IAURORA for enable, activation, slot,
 * status, disable and download, and 4 for the raw Bluetooth commands. Waiting callers are parked
 * in pendingContinuation or operateContinuation, and whichever callback, replay or fallback
 * finishes first resumes them, mostly behind an isActive check. getEid stores the card info,
 * esimMode and the OMA-only flag that onError later reads, and init starts every instance on
 * channel 2, slot 1.
 */
package com.ixvonia.sdk.usim.core.operate

import com.ixvonia.sdk.usim.core.BtSimCommandUtils as ApduUtil
import com.ixvonia.sdk.usim.core.TlvParser
import com.ixvonia.sdk.usim.core.util.ConvertUtils
import com.ixvonia.sdk.usim.core.util.StringUtil
import com.whty.lpalibrary.general.ProfileManager
import com.whty.oma.core.EnumSlotType
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.ixvonia.sdk.usim.core.ApduUtils
import com.ixvonia.sdk.usim.core.TwoInOneSimAuthorizer as Authorizer
import com.ixvonia.sdk.usim.core.BtSimCommandUtils
import com.ixvonia.sdk.usim.core.ByteArrayConverter
import com.ixvonia.sdk.usim.core.ByteArrayConverterB
import com.ixvonia.sdk.usim.core.ErrorMessageAppender
import com.ixvonia.sdk.usim.core.ErrorMessageAppender as LogTextUtils
import com.ixvonia.sdk.usim.core.OperateResultDispatcher
import com.ixvonia.sdk.usim.core.OperateResultDispatcher as ResultUtils
import com.ixvonia.sdk.usim.core.SimCode
import com.ixvonia.sdk.usim.core.StatusWords
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.isSuccessSw
import com.ixvonia.sdk.usim.core.splitTlvHeader
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlin.Result
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

internal class TYMixOperate : TYBLEOperate() {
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

    /**
     * Slot the profile manager reads from. onError moves it to SLOT_TYPE_2 after a first failed
     * EID read (command 05), so a second failure takes the other branch; setOmaChannelType sets
     * the manager's slot to SLOT_TYPE_1 but does not touch this field.
     */
    @JvmField
    var slotType: EnumSlotType = EnumSlotType.SLOT_TYPE_1

    @JvmField
    var isFirstOperate: Boolean = true

    @JvmField
    val operateMutex: Mutex = Mutex()

    @JvmField
    var pendingData: String = ""

    /**
     * When true, the EID-mismatch re-activation on channel 4 in onCompleted and the OMA retry in
     * activateCard are both skipped.
     * When true, a failed command 05 on the second slot fails both continuations instead of
     * retrying activation on channel type 4.
     */
    var onlyOmaChannel: Boolean = false

    /**
     * One shared slot. Each call that sets it replaces the previous waiter, so only the latest
     * caller gets the onCompleted result.
     * Every resume below first checks isActive, because resuming a continuation that was already
     * resumed throws IllegalStateException.
     * Holds the caller of enable, getProfilesInfo or delete until it is resumed. A new call
     * overwrites it, so only one of these operations can be pending at a time.
     * Holds the caller's continuation so the result can be delivered outside this call; paths
     * resume it only while it is still active.
     */
    var pendingContinuation: CancellableContinuation<OperateResult>? = null

    /**
     * ICCID of the card from the last getEid call. The next getEid compares it with the new card's
     * ICCID to decide whether to reset the channel, getProfilesInfo overwrites it with its own
     * argument, and onError uses it when it replays command 04.
     */
    var iccid: String? = null

    /**
     * Set by download and read back only by the onError replay of command 00, so download must
     * have run before that replay can use them.
     */
    lateinit var activationCode: String
    lateinit var confirmCode: String

    /**
     * Last ICCID given to enable, delete or disable. onError replays commands 01, 02 and 03 with
     * it, and only while it is non-empty.
     */
    var esimIccid: String? = null

    /**
     * Refresh flag from the last enable or disable, reused when onError replays command 01 or 02.
     */
    var refresh = true

    /**
     * psk of the last download, assigned before the caller suspends so that the onError replay of
     * command 00 sends the same value.
     */
    var extraData = ""

    /**
     * Serialises getEid. Its whole body runs under withLock, so a second getEid waits until the
     * first has resumed its caller or returned.
     */
    val operateLock = Mutex()

    override suspend fun queryCatBusy(): Int {
        // In active state the profile manager answers the busy query directly; otherwise the
        // Bluetooth implementation answers it.
        return if (isActiveState(retryCounter)) {
            profileManager.isCatBusy()
        } else {
            super<TYBLEOperate>.queryCatBusy()
        }
    }

    override suspend fun enableOtaAndBip(): String? {
        // In active state the inherited call is capped at 2000 ms by withTimeoutOrNull and gives
        // null when it takes longer, while runBlocking holds the calling thread for that time. On
        // the default channel the inherited call runs without a limit.
        val message: String? = if (isActiveState(retryCounter)) {
            runBlocking {
                withTimeoutOrNull(2000L) {
                    super<TYBLEOperate>.enableOtaAndBip()
                }
            }
        } else {
            super<TYBLEOperate>.enableOtaAndBip()
        }
        // The message is masked with StringUtil.maskRange before logging; a null message logs as
        // null.
        bleLogger?.log(
            "TYMixOperate enableOtaAndBip message=${message?.let { StringUtil.maskRange(it) }} mChannelType=$retryCounter",
            4, false
        )
        return message
    }

    override suspend fun getSimSwitchByMccStatus(): OperateResult {
        // Forces channel type 4 first, because isBleConnected reports the Bluetooth link as up
        // only on channel 4, apart from the EID shortcut.
        if (isActiveState(retryCounter)) {
            retryCounter = 4
            profileManager.setChannelType(retryCounter)
        }
        // The caller is parked in operateContinuation. Each outcome below resumes it or the local
        // continuation once, and only while it is active, so a caller that has already been
        // cancelled is left alone.
        return suspendCancellableCoroutine {
            operateContinuation = it
            val connected = isBleConnected()
            // Connect again when disconnected, or when both the card's BLE name and PIN differ from the connected ones
            if (!connected || (!cardInfo?.bleName.isNullOrEmpty() && !cardInfo?.pin.isNullOrEmpty()
                        && connectedBleName != cardInfo?.bleName && connectedPin != cardInfo?.pin)
            ) {
                // connectBle runs blocking inside the suspend block. Its return value is not read;
                // the second isBleConnected check decides what happens next.
                runBlocking { connectBle() }
            }
            if (isBleConnected()) {
                try {
                    // buildCommand gets 240 (0xF0), 28, 0, 0, 1 and no data. splitTlvHeader then
                    // splits the reply into a data part (first) and a status word (second).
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
                    // Status 9000, case-insensitive, succeeds with the data part. Any other status
                    // becomes the error code through toIntOrNull: "6985" gives 6985, while "6A82"
                    // does not parse and falls back to ERROR_APDU_INSTRUCTION_ABNORMAL. A null
                    // reply uses that same constant for both the code and the message.
                    if (result?.second.equals("9000", true)) {
                        operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                            OperateResult.success("getSimSwitchByMccStatus", result!!.first)
                        )
                    } else {
                        operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                            OperateResult.failed(
                                "getSimSwitchByMccStatus", result?.second?.toIntOrNull()
                                    ?: SimCode.ERROR_APDU_INSTRUCTION_ABNORMAL.toInt(), result?.second ?: SimCode.ERROR_APDU_INSTRUCTION_ABNORMAL
                            )
                        )
                    }
                } catch (e: Error) {
                    // Only Error subclasses are caught here, and they are reported as a BLE
                    // connect failure together with the error text.
                    bleLogger?.log("TYBLEOperate getSimSwitchByMccStatus e=${e.message} mProfileManager=$profileManager", 6, true)
                    operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                        OperateResult.failed("getSimSwitchByMccStatus", SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(), e.message.toString())
                    )
                }
            } else {
                // Reached when the link is still down after the reconnect attempt; the caller gets
                // ERROR_SIM_BLE_CONNECT_FAILED with the text "BLE CONNECT FAILED".
                if (it.isActive) {
                    bleLogger?.log("TYBLEOperate getSimSwitchByMccStatus not connected", 6, true)
                    it.resume(
                        OperateResult.failed("getSimSwitchByMccStatus", SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(), "BLE CONNECT FAILED")
                    )
                }
            }
        }
    }

    override suspend fun getEdition(): OperateResult {
        // Switches to CHANNEL_TYPE_SWP_OMA before delegating. retryCounter is updated together
        // with setChannelType so that later isActiveState checks see the new channel.
        if (isActiveState(retryCounter)){
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(retryCounter)
        }
        return super.getEdition()
    }

    override suspend fun enableProfile(iccid: String?, refresh: Boolean): OperateResult {
        // Same switch as getEdition, but to CHANNEL_TYPE_SWP_IAURORA before the inherited enable
        // runs.
        if (isActiveState(retryCounter)){
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(retryCounter)
        }
        return super.enableProfile(iccid, refresh)
    }

    override fun onCompleted(cmd: String, result: String?) {
        // Success callback from the profile manager, keyed by a command code string. On the
        // default channel the superclass handles it; in active state command 05 carries the EID
        // read from the card.
        bleLogger?.log("TYMixOperate onCompleted cmd=$cmd channelType=$retryCounter result=$result", Log.INFO, false)
        // An empty command code is dropped without resuming any waiter.
        if (TextUtils.isEmpty(cmd)) {
            return
        }
        if (isActiveState(retryCounter)) {
            // Worked case: card info holds EID "A", the card returns "B" and onlyOmaChannel is
            // false. The channel becomes 4, activation is repeated through the superclass with the
            // stored esimMode, and the waiter receives that activation result instead of "B".
            if (cmd == "05") {
                //meet eid conflict, repeat activate card
                if (mCardInfo?.EID?.isNotEmpty() == true && mCardInfo?.EID != result && !onlyOmaChannel) {
                    retryCounter = 4
                    profileManager.setChannelType(retryCounter)
                    // runBlocking blocks the callback thread until the inherited activateCard
                    // finishes.
                    runBlocking {
                        val pendingResult = super.activateCard(mCardInfo, esimMode)
                        if (pendingContinuation?.isActive == true) {
                            pendingContinuation?.resume(pendingResult)
                        }
                    }
                    return
                }
                //EID in card info is empty, set eid
                if (mCardInfo?.EID?.isEmpty() == true && !result.isNullOrEmpty()) {
                    mCardInfo = mCardInfo!!.copy(EID = result)
                }
                // eid is overwritten even with a null or empty result. isBleConnected and
                // queryMode read this field.
                eid = result
            }
        }else{
            super.onCompleted(cmd, result)
            return
        }
        // Reached in active state for every command except the mismatch re-activation. The raw
        // result string becomes the success payload.
        if (pendingContinuation?.isActive == true) {
            pendingContinuation?.resume(OperateResult.success(cmd, result))
        }
    }

    suspend fun updateNotificationList(): OperateResult {
        // Active state starts the update on the profile manager and leaves the caller suspended
        // until a callback resumes pendingContinuation. Otherwise the superclass refresh runs
        // blocking and resumes the caller directly.
        return suspendCancellableCoroutine { continuation ->
            pendingContinuation = continuation
            if (isActiveState(retryCounter)) {
                profileManager.updateNotificationList()
            } else {
                runBlocking {
                    val result = super.refreshNotifications()
                    if (pendingContinuation?.isActive == true) {
                        pendingContinuation?.resume(result)
                    }
                }
            }
        }
    }

    suspend fun enableSimSwitchByMcc(): OperateResult {
        // Pins channel 4 for the same reason as getSimSwitchByMccStatus: isBleConnected only
        // checks the real link on that channel.
        if (isActiveState(retryCounter)) {
            retryCounter = 4
            profileManager.setChannelType(retryCounter)
        }
        // Parks the caller in connectContinuation rather than operateContinuation, so a callback
        // that resumes operateContinuation does not finish this call.
        return suspendCancellableCoroutine { continuation ->
            connectContinuation = continuation
            // connect when not connected, or when the card's BLE name and pin differ from the current ones
            if (!isBleConnected() || (!mCardInfo?.bleName.isNullOrEmpty() && !mCardInfo?.pin.isNullOrEmpty()
                        && bleName != mCardInfo?.bleName && blePin != mCardInfo?.pin)){
                runBlocking {
                    connect()
                }
            }
            if (isBleConnected()){
                try {
                    // buildCommand gets 0xf0, 0x1a, 0x01, 0x00, 0x00 and no data. Success is
                    // judged by ApduUtils.trimStatusWordIf returning non-null, not by TLV parsing.
                    val command = BtSimCommandUtils.buildCommand(0xf0,0x1a,0x01,0x00,0x00,byteArrayOf())
                    val result = writeSync(command, "enableSwitchByMcc")
                    bleLogger?.log("TYBLEOperate enableSimSwitchByMcc ${ConvertUtils.bytes2HexString(command)} result=${ConvertUtils.bytes2HexString(result)}", Log.INFO, true)
                    if (result?.let { ApduUtils.trimStatusWordIf(it, ByteArrayConverterB) } != null){
                        if (connectContinuation?.isActive == true) {
                            connectContinuation?.resume(OperateResult.success("enableSimSwitchByMcc",null))
                        }
                    }else if (connectContinuation?.isActive == true){
                        // The error code is the whole reply in hex, parsed as a decimal Int: a
                        // reply of "6985" gives 6985, and "6A80" falls back to
                        // ERROR_APDU_INSTRUCTION_ABNORMAL. A null reply uses the string 13011022,
                        // which parses to 13011022.
                        val errorCode = (if (result != null) ConvertUtils.bytes2HexString(result) else "13011022")
                        val code = try {
                            errorCode.toInt()
                        } catch (e: Exception) {
                            SimCode.ERROR_APDU_INSTRUCTION_ABNORMAL.toInt()
                        }
                        var operateResult = OperateResult.failed("enableSimSwitchByMcc", code, errorCode)
                        connectContinuation?.resume(operateResult)
                    }
                }catch (e: Error){
                    bleLogger?.log(ErrorMessageAppender.appendErrorMessage(e, StringBuilder("TYBLEOperate enableSimSwitchByMcc e="), " mProfileManager=").append(profileManager).toString(), Log.ERROR, true)
                }
            }else if (continuation.isActive){
                bleLogger?.log("TYBLEOperate enableSimSwitchByMcc not connected", Log.ERROR, true)
                // The dispatcher receives the code string 13011008, the OperateResult factory, the
                // operation name and the local continuation. It is called only while that
                // continuation is active.
                OperateResultDispatcher.resumeWithResult("13011008",OperateResult,"enableSimSwitchByMcc","BLE CONNECT FAILED", continuation)
            }
        }
    }

    suspend fun getCurrentlyUsedSim(): OperateResult{
        // Pins channel 4 before the raw command, as the other Bluetooth-only queries in this class
        // do.
        if (isActiveState(retryCounter)) {
            retryCounter = 4
            profileManager.setChannelType(retryCounter)
        }
        return suspendCancellableCoroutine { continuation ->
            connectContinuation = continuation
            // connect when not connected, or when the card's BLE name and pin differ from the current ones
            if (!isBleConnected() || (!mCardInfo?.bleName.isNullOrEmpty() && !mCardInfo?.pin.isNullOrEmpty()
                        && bleName != mCardInfo?.bleName && blePin != mCardInfo?.pin)){
                runBlocking {
                    connect()
                }
            }
            if (isBleConnected()){
                try {
                    // buildCommand gets 0xf0, 0x1D, 0x00, 0x00, 0x01. The reply goes through
                    // splitTlvHeader, and status 9000 returns its data part as the payload.
                    val command = BtSimCommandUtils.buildCommand(0xf0,0x1D,0x00,0x00,0x01,byteArrayOf())
                    var result = writeSync(command , "getCurrentlyUsedSim")
                    bleLogger?.log("TYBLEOperate getCurrentlyUsedSim ${ConvertUtils.bytes2HexString(command)} result=${ConvertUtils.bytes2HexString(result)}", Log.INFO, true)
                    var splitResult = result?.splitTlvHeader()
                    if (splitResult?.second.equals("9000",ignoreCase = true)){
                        if (connectContinuation?.isActive == true) {
                            connectContinuation?.resume(OperateResult.success("getCurrentlyUsedSim", splitResult?.first))
                        }
                    }else if (connectContinuation?.isActive == true){
                        // A missing reply or status falls back to 13011022. The status is parsed
                        // as decimal, so a status containing hex letters falls back to
                        // ERROR_APDU_INSTRUCTION_ABNORMAL.
                        val errorCode: String = splitResult?.second ?: "13011022"
                        val code = try {
                            errorCode.toInt()
                        } catch (e: Exception) {
                            SimCode.ERROR_APDU_INSTRUCTION_ABNORMAL.toInt()
                        }
                        val operateResult = OperateResult.failed("getCurrentlyUsedSim", code, errorCode)
                        connectContinuation?.resume(operateResult)
                    }
                }catch (e: Error){
                    bleLogger?.log(ErrorMessageAppender.appendErrorMessage(e, StringBuilder("TYBLEOperate getCurrentlyUsedSim e="), " mProfileManager=").append(profileManager).toString(), Log.ERROR, true)
                }
            }else if (continuation.isActive){
                bleLogger?.log("TYBLEOperate getCurrentlyUsedSim not connected", Log.ERROR, true)
                OperateResultDispatcher.resumeWithResult("13011008",OperateResult,"getCurrentlyUsedSim","BLE CONNECT FAILED", continuation)
            }
        }
    }

    override suspend fun getSimSlot(): SimSlotInfo? {
        // Moves to CHANNEL_TYPE_SWP_IAURORA before the inherited slot query.
        if (isActiveState(retryCounter)) {
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(retryCounter)
        }
        return super.getSimSlot()
    }

    override suspend fun getChannelStatus(): OperateResult {
        // Moves to CHANNEL_TYPE_SWP_IAURORA before the inherited channel status query.
        if (isActiveState(retryCounter)) {
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(retryCounter)
        }
        return super.getChannelStatus()
    }

    override suspend fun deleteProfile(iccid: String?): OperateResult {
        // Only the active route suspends here. The default channel calls the superclass directly
        // and returns its result.
        if (isActiveState(retryCounter)) {
            return suspendCancellableCoroutine { continuation ->
                pendingContinuation = continuation
                // Moves to CHANNEL_TYPE_SWP_OMA and then checks the state again, because the new
                // value decides which route runs.
                retryCounter = ProfileManager.CHANNEL_TYPE_SWP_OMA
                profileManager!!.setChannelType(retryCounter)
                // If still active, the profile manager deletes the profile and the result arrives
                // later on pendingContinuation through a callback. iccid must be non-null on this
                // route. If the new channel counts as default, the superclass deletion runs
                // blocking and resumes the caller at once.
                if (isActiveState(retryCounter)) {
                    profileManager!!.deleteProfile(iccid!!);
                } else {
                    var operateResult = runBlocking {
                        super.deleteProfile(iccid)
                    }
                    pendingContinuation?.resume(operateResult)
                }
            }
        } else {
            return super.deleteProfile(iccid)
        }

    }

    override suspend fun disableProfile(iccid: String?, refresh: Boolean): OperateResult {
        // Same two-step pattern as deleteProfile: move to CHANNEL_TYPE_SWP_OMA, check the state
        // again, then use either the profile manager with a callback result or the superclass with
        // a direct resume.
        if (isActiveState(retryCounter)) {
            return suspendCancellableCoroutine { continuation ->
                pendingContinuation = continuation
                retryCounter = ProfileManager.CHANNEL_TYPE_SWP_OMA
                profileManager!!.setChannelType(retryCounter)
                if (isActiveState(retryCounter)) {
                    profileManager!!.disableProfile(iccid!!, refresh);
                } else {
                    var operateResult = runBlocking {
                        super.disableProfile(iccid, refresh)
                    }
                    pendingContinuation?.resume(operateResult)
                }
            }
        } else {
            return super.disableProfile(iccid, refresh)
        }
    }

    override suspend fun refreshNotifications(): OperateResult {
        // Same pattern as deleteProfile for refreshing notifications, including the second state
        // check after switching to CHANNEL_TYPE_SWP_OMA.
        if (isActiveState(retryCounter)) {
            return suspendCancellableCoroutine { continuation ->
                pendingContinuation = continuation
                retryCounter = ProfileManager.CHANNEL_TYPE_SWP_OMA
                profileManager!!.setChannelType(retryCounter)
                if (isActiveState(retryCounter)) {
                    profileManager!!.refreshNotifications()
                } else {
                    var operateResult = runBlocking {
                        super.refreshNotifications()
                    }
                    pendingContinuation?.resume(operateResult)
                }
            }
        } else {
            return super.refreshNotifications()
        }
    }

    override suspend fun activateCard(): OperateResult {
        // The first activation attempt runs on CHANNEL_TYPE_SWP_IAURORA when the state is active;
        // on the default channel it runs unchanged.
        if (isActiveState(retryCounter)){
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(retryCounter)
        }
        var activateCard = super.activateCard()
        //指令失败，使用omachannel去激活
        if (!onlyOmaChannel && TextUtils.equals("1500", activateCard.errorCode?.toString()) && eid?.length == 64){
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(retryCounter)
            activateCard = super.activateCard()
        }
        return activateCard
    }

    override suspend fun disableEsim(iccid: String?, refresh: Boolean): OperateResult {
        // Moves to CHANNEL_TYPE_SWP_IAURORA before the inherited eSIM disable.
        if (isActiveState(retryCounter)){
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(retryCounter)
        }
        return super.disableEsim(iccid, refresh)
    }

    override suspend fun downloadProfile(userConfirm: String?): OperateResult {
        // Moves to CHANNEL_TYPE_SWP_IAURORA before the inherited download.
        if (isActiveState(retryCounter)){
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(retryCounter)
        }
        return super.downloadProfile(userConfirm)
    }

    override suspend fun getEID(): String? {
        // Moves to CHANNEL_TYPE_SWP_OMA before the inherited EID read.
        if (isActiveState(retryCounter)){
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(retryCounter)
        }
        return super.getEID()
    }
    override suspend fun getMNO(): OperateResult {
        // Moves to CHANNEL_TYPE_SWP_OMA before the inherited MNO query.
        if(isActiveState(retryCounter)){
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(retryCounter)
        }
        return super.getMNO()
    }

    override suspend fun getNotifications(): OperateResult {
        // Moves to CHANNEL_TYPE_SWP_OMA before the inherited notification list query.
        if (isActiveState(retryCounter)){
            retryCounter = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(retryCounter)
        }
        return super.getNotifications()
    }

    /**
     * Member version of the check: active means any value other than
     * ProfileManager.CHANNEL_TYPE_DEFAULT. Unqualified calls with an Int inside this class resolve
     * to this member, not to the companion overload with the same signature.
     */
    fun isActiveState(state: Int): Boolean {
        return state != ProfileManager.CHANNEL_TYPE_DEFAULT
    }

    /**
     * Failure callback from the profile manager. An empty cmd is ignored. Command 05 can switch
     * slot or re-activate, 26 turns update patching off, and -1 in active state can replay the
     * command on channel 4. Anything that does not return early reaches the generic failure at the
     * end.
     */
    override fun onError(cmd: String?, errorCode: Int, result: String?) {
        if (!TextUtils.isEmpty(cmd)) {
            bleLogger?.log("TYMixOperate onError cmd=$cmd code=$errorCode mChannelType=$retryCounter result=$result", 4, false)
            if (cmd == "05") {
                // Clearing eid also turns off the isBleConnected shortcut, which needs a non-empty
                // eid equal to the card's EID.
                this.eid = null
                if (isActiveState(retryCounter)) {
                    if (slotType == EnumSlotType.SLOT_TYPE_1) {
                        // Reading the EID failed on the first slot: switch to the second slot and read it again
                        slotType = EnumSlotType.SLOT_TYPE_2
                        profileManager.setSlotIndex(slotType)
                        try {
                            var needResume = false
                            // On devices whose Build.MANUFACTURER does not match that string,
                            // ignoring case, getEid(false) is tried first. A non-empty answer sets
                            // eid and marks the waiter to be resumed.
                            if (!Build.MANUFACTURER.equals("HUAWEI", true)) {
                                runBlocking {
                                    val eid = profileManager.getEid(false)
                                    if (!eid.isNullOrEmpty()) {
                                        this@TYMixOperate.eid = eid
                                        needResume = true
                                    }
                                }
                            }
                            // The eid field of getEIDInfo's JSON replaces eid; optString gives an
                            // empty string when the field is absent. When parsing throws and eid
                            // is still empty, getEid(false) is asked once more.
                            runBlocking {
                                try {
                                    val eidInfo = profileManager.getEIDInfo()
                                    if (!eidInfo.isNullOrEmpty()) {
                                        eid = JSONObject(eidInfo).optString("eid")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    if (eid.isNullOrEmpty()) {
                                        eid = profileManager.getEid(false)
                                    }
                                }
                                // The waiter is resumed with success only when the first
                                // getEid(false) found an EID. A value that comes only from
                                // getEIDInfo updates eid without resuming anyone.
                                if (needResume) {
                                    pendingContinuation?.let {
                                        if (it.isActive) {
                                            it.resume(OperateResult.Factory.success(cmd!!, eid))
                                        }
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            bleLogger?.log("TYMixOperate get eid code=$errorCode setSlotIndex=$slotType error=$e", 6, false)
                        }
                        // Returns before the generic failure at the end, so a slot-1 failure never
                        // fails the waiter directly.
                        return
                    } else {
                        runBlocking {
                            bleLogger?.log("TYMixOperate get eid error=$result setSlotIndex=$slotType mCardInfo=$cardInfo mIccid=$iccid mOnlyOmaChannel=$onlyOmaChannel ${operateContinuation?.isActive} ${pendingContinuation?.isActive}", 4, false)
                            // A simType other than 0 (null counts as 0 here), or an OMA-only
                            // request, fails both continuations with the original code and text.
                            // simType 0 instead re-activates on channel 4 and hands the result to
                            // pendingContinuation.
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
                                    // Uses the cardInfo and esimMode stored by getEid. A thrown
                                    // Exception is only logged, and the method then returns
                                    // without the generic failure.
                                    val activateResult = activateCard(cardInfo, esimMode)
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
                // Switches update patching off through the overridden setUpdatePatchEnabled, which
                // picks the profile manager or the Bluetooth route by state. Execution then falls
                // through to the generic failure.
                runBlocking { setUpdatePatchEnabled(false) }
            } else if (isActiveState(retryCounter) && errorCode.toString() == "-1") {
                runBlocking {
                    // Only simType 0 replays. Here a null simType does not equal 0, so it fails
                    // both waiters like any other type, unlike the command 05 branch above.
                    if (cardInfo?.simType == 0) {
                        retryCounter = 4
                        profileManager.setChannelType(retryCounter)
                        // Retry the failed command on channel type 4; errors of the retry are ignored
                        try {
                            // Each code maps to the companion routine that redoes it over
                            // Bluetooth with the values saved by the public entry points. 00 uses
                            // activationCode, confirmCode and extraData; 01, 02 and 03 need a
                            // non-empty esimIccid; 24 refreshes notifications. The routines resume
                            // their own continuations, so their results are discarded except for
                            // 04.
                            when (cmd) {
                                "00" -> {
                                    downloadProfile(this@TYMixOperate, activationCode, confirmCode, extraData)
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
                                    // Only the 04 replay forwards its result to
                                    // pendingContinuation, and only when iccid is set.
                                    if (iccid != null) {
                                        val result = getProfilesInfo(this@TYMixOperate, iccid!!)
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
                        // Any simType other than 0 fails operateContinuation and then
                        // pendingContinuation with the original code and text.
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
            // Generic end for every path that did not return above, including command 05 on the
            // default channel, 26 and the replays. In active state only pendingContinuation is
            // failed; otherwise both continuations are.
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
                // On the default channel, a -1 failure of anything except 01 or 02 also moves the
                // channel to 2 through setOmaChannelType, after the waiters have already been
                // failed.
                if (errorCode.toString() == "-1" && cmd != "01" && cmd != "02") {
                    setOmaChannelType()
                }
            }
        }
    }

    suspend fun disableSimSwitchByMcc(): OperateResult {
        // Pins channel 4 so that isBleConnected checks the real link.
        if (isActiveState(retryCounter)) {
            retryCounter=4
            profileManager.setChannelType(retryCounter)
        }
        // Parks the caller in operateContinuation, unlike the enable variant, which uses
        // connectContinuation.
        return suspendCancellableCoroutine { continuation: CancellableContinuation<OperateResult> ->
            operateContinuation=continuation

            // Pair again when not connected, or when the stored BLE name and PIN both differ from the card's
            if (!isBleConnected()
                || (cardInfo?.bleName!=null
                && cardInfo?.bleName?.isNotEmpty()==true
                && cardInfo?.pin!=null
                && cardInfo?.pin?.isNotEmpty()==true
                && bleName!=cardInfo?.bleName
                && blePin!=cardInfo?.pin)){
                // When the link is down, or the stored name and PIN both differ from the card's,
                // the companion disableSimSwitchByMcc(this@TYMixOperate) runs before the link is
                // checked again.
                runBlocking { disableSimSwitchByMcc(this@TYMixOperate) }
            }

            if(isBleConnected()){
                try {
                    // buildCommand gets 0xF0, 26 (0x1A), 0x00, 0x00, 0x00, the same as
                    // enableSimSwitchByMcc except that the third argument is 0x00 instead of 0x01.
                    val queryCommand = BtSimCommandUtils.buildCommand(
                        0xF0, 26, 0x00, 0x00,
                        0x00, byteArrayOf()
                    )
                    val res = writeSync(queryCommand, "disableSwitchByMcc")
                    bleLogger?.log("TYBLEOperate disableSimSwitchByMcc ${ConvertUtils.bytes2HexString(queryCommand)} result=${ConvertUtils.bytes2HexString(res)}",4,true)

                    // A non-null result from trimStatusWordIf counts as success, and the payload
                    // is null.
                    var status = res?.let { ApduUtils.trimStatusWordIf(it,ByteArrayConverterB) }
                    if (status!=null){
                        if (operateContinuation?.isActive==true) {
                            operateContinuation?.resume(
                                OperateResult.success(
                                    "disableSimSwitchByMcc",null
                                )
                            )
                        }
                    }else{
                        // The error code is the reply in hex parsed as decimal, or 13011022 when
                        // there is no reply. A reply containing hex letters falls back to
                        // ERROR_APDU_INSTRUCTION_ABNORMAL.
                        val code = if (res != null) ConvertUtils.bytes2HexString(res) else "13011022"
                        val errorCode = try {
                            code!!.toInt()
                        } catch (e: Exception) {
                            SimCode.ERROR_APDU_INSTRUCTION_ABNORMAL.toInt()
                        }
                        if (operateContinuation?.isActive==true) {
                            operateContinuation?.resume(
                                OperateResult.failed(
                                    "disableSimSwitchByMcc",
                                    errorCode,
                                    code
                                )
                            )
                        }
                    }
                }catch (e: Error){
                    bleLogger?.log( "TYBLEOperate disableSimSwitchByMcc e="+e.message+" mProfileManager=${this.profileManager}",6,true)
                }
            }else if (continuation.isActive) {
                bleLogger?.log("TYBLEOperate disableSimSwitchByMcc not connected",6,true)
                continuation.resume(
                    OperateResult.failed(
                        "disableSimSwitchByMcc",
                        SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(),
                        "BLE CONNECT FAILED"
                    )
                )
            }
        }
    }

    fun setOmaChannelType() {
        // Both API-level branches do the same thing: retryCounter becomes 2 and the slot becomes
        // SLOT_TYPE_1. retryCounter is assigned before setChannelType, so if that call throws (the
        // error is only logged), the field can hold 2 while the manager keeps its old channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            retryCounter=2
            profileManager.setSlotIndex(EnumSlotType.SLOT_TYPE_1)
            try {
                profileManager.setChannelType(2)
            }catch (e:Exception){
                bleLogger?.log( "TYMixOperate setOMAChannelType e="+e.message+" mProfileManager=${this.profileManager} nzBleSdk=${this.profileManager.getNzBleSdk()}",6,false)
            }
        }else{
            retryCounter=2
            profileManager.setSlotIndex(EnumSlotType.SLOT_TYPE_1)
            try {
                profileManager.setChannelType(2)
            }catch (e:Exception){
                bleLogger?.log( "TYMixOperate setOMAChannelType e="+e.message+" mProfileManager=${this.profileManager} nzBleSdk=${this.profileManager.getNzBleSdk()}",6,false)
            }
        }
    }

    override fun isBleConnected(): Boolean {
        // Shortcut: in active state, with a non-empty eid equal to cardInfo.EID and not OMA-only,
        // the link counts as up without asking the superclass.
        if (isActiveState(retryCounter)&&eid?.isNotEmpty()==true&&cardInfo?.EID==eid&&!onlyOmaChannel){
            return true
        }
        // Otherwise the link counts as up only on channel 4 and only when the superclass reports a
        // connection. With retryCounter 2 and eid null, for example, the result is false whatever
        // the radio state.
        return retryCounter==4 && super.isBleConnected()
    }

    /**
     * Active state passes the URL to the profile manager with a null second argument. Otherwise
     * setOptionalUpdatePatchUrl runs blocking.
     */
    suspend fun setUpdatePatchUrl(urlpath:String) {
        if (isActiveState(retryCounter)){
            profileManager.setUpdatePatchUrl(urlpath,null)
        }else{
            runBlocking { setOptionalUpdatePatchUrl(urlpath, null) }
        }
    }

    /**
     * Stores esimIccid and refresh for a possible onError replay before dispatching. Active state
     * calls profileManager.enable and the result comes through the callbacks.
     */
    suspend fun enable(esimIccid: String, refresh: Boolean): OperateResult {
        return suspendCancellableCoroutine { c ->
            pendingContinuation = c
            this.esimIccid = esimIccid
            this.refresh = refresh
            if (isActiveState(retryCounter)) {
                getProfileManager().enable(esimIccid, refresh)
            } else {
                val result = runBlocking {
                    // The companion enableProfile is capped at 120000 ms. On timeout the caller
                    // gets failure -84 under operation "01".
                    withTimeoutOrNull(120000) {
                        enableProfile(this@TYMixOperate, esimIccid, refresh)
                    } ?: OperateResult.failed("01", -84, "enable unknown errors")
                }
                if (pendingContinuation?.isActive == true) pendingContinuation?.resume(result)
            }
        }
    }

    /**
     * Active state asks profileManager.getProfilesInfo(null, null, "02"); the iccid argument is
     * only stored, and the result comes through the callbacks.
     */
    suspend fun getProfilesInfo(iccid: String): OperateResult {
        return suspendCancellableCoroutine { c ->
            pendingContinuation = c
            this.iccid = iccid
            if (isActiveState(retryCounter)) {
                getProfileManager().getProfilesInfo(null, null, "02")
            } else {
                runBlocking {
                    try {
                        var result = getProfilesInfo(this@TYMixOperate, iccid)
                        // errorCode -18 triggers one retry after a 30 s delay, which blocks the
                        // thread under runBlocking. The second result is delivered whatever it is.
                        if (result.errorCode.toString() == "-18") {
                            delay(30000)
                            result = getProfilesInfo(this@TYMixOperate, iccid)
                        }
                        if (pendingContinuation?.isActive == true) {
                            pendingContinuation?.resume(result)
                        }
                    } catch (e: Exception) {
                        // 异常处理
                        bleLogger?.log("TYMixOperate getProfilesInfo e=${e.message} mProfileManager=${getProfileManager()} nzBleSdk=${getProfileManager().nzBleSdk}", Log.ERROR, false)
                        if (pendingContinuation?.isActive == true) {
                            // Any exception becomes a failure with code -1 under operation "01".
                            // delete uses "03".
                            pendingContinuation?.resume(OperateResult.failed("01", -1, e.message.toString()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores esimIccid for the onError 03 replay. Active state hands the deletion to the profile
     * manager and waits for a callback; otherwise the companion deleteProfile runs blocking.
     */
    suspend fun delete(esimIccid: String): OperateResult {
        return suspendCancellableCoroutine { c ->
            pendingContinuation = c
            this.esimIccid = esimIccid
            if (isActiveState(retryCounter)) {
                getProfileManager().delete(esimIccid)
            } else {
                runBlocking {
                    try {
                        val result = deleteProfile(this@TYMixOperate, esimIccid)
                        if (pendingContinuation?.isActive == true) {
                            pendingContinuation?.resume(result)
                        }
                    } catch (e: Exception) {
                        // 异常处理
                        bleLogger?.log("TYMixOperate delete e=${e.message} mProfileManager=${getProfileManager()} nzBleSdk=${getProfileManager().nzBleSdk}", Log.ERROR, false)
                        if (pendingContinuation?.isActive == true) {
                            pendingContinuation?.resume(OperateResult.failed("03", -1, e.message.toString()))
                        }
                    }
                }
            }
        }
    }

    /**
     * Same shape as enable, but with the companion disableEsim. The limit is 2 * 60_000 = 120000
     * ms, and a timeout fails with -89 under "02".
     */
    suspend fun disable(esimIccid: String, refresh: Boolean): OperateResult {
        return suspendCancellableCoroutine<OperateResult> { cont ->
            this.pendingContinuation = cont
            this.esimIccid = esimIccid
            this.refresh = refresh
            if (isActiveState(retryCounter)) {
                mProfileManager.disable(esimIccid, refresh)
            } else {
                val result = runBlocking {
                    withTimeoutOrNull(2 * 60_000L) {
                        disableEsim(this@TYMixOperate, esimIccid, refresh)
                    }
                        ?: OperateResult.failed(
                            "02",
                            -89,
                            "disable unknown errors"
                        )
                }
                if (pendingContinuation?.isActive == true) pendingContinuation?.resume(result)
            }

        }
    }

    suspend fun download(
        activationCode: String,
        confirmCode: String,
        psk: String
    ): OperateResult {
        // extraData is set before suspending, so a later onError replay of command 00 resends the
        // same psk.
        extraData = psk
        return suspendCancellableCoroutine<OperateResult> { cont ->
            this.pendingContinuation = cont
            this.activationCode = activationCode
            this.confirmCode = confirmCode
            // Active state hands the download to the profile manager, and the result comes through
            // the callbacks. An Exception thrown by that call fails the caller right away with -5
            // under "00".
            if (isActiveState(retryCounter)) {
                try {
                    mProfileManager.download(activationCode, confirmCode, psk)
                } catch (e: Exception) {
                    bleLogger?.log("TYMixOperate download e=${e.message} mProfileManager=${mProfileManager} nzBleSdk=${mProfileManager.nzBleSdk}", 6, false)
                    val cc = pendingContinuation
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
                // Default channel: the companion downloadProfile runs blocking. Any Exception
                // becomes failure -1 under "00".
                runBlocking {
                    try {
                        val operateResult =
                            downloadProfile(this@TYMixOperate, activationCode, confirmCode, psk)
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
                                        "00",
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

    /**
     * Active state switches patching on the profile manager; otherwise the inherited
     * enableUpdatePatch runs blocking.
     */
    override suspend fun setUpdatePatchEnabled(isEnable: Boolean) {
        if (isActiveState(retryCounter)) {
            mProfileManager.enableUpdatePatch(isEnable)
        } else {
            runBlocking {
                enableUpdatePatch(isEnable)
            }
        }
    }

    // getEid flow of TYMixOperate: it takes the operate lock, checks the card info and SIM type,
    // handles the OMA channel and reports the operate result through the pending continuation.
    override suspend fun getEid(cardInfo: CardInfo?, onlyOmaChannel: Boolean, checkSim: Boolean): OperateResult =
        suspendCancellableCoroutine { continuation ->
            runBlocking {
                // runBlocking inside the suspend block holds the calling thread for as long as the
                // lock is held, including the OMA wait of up to DELAY_LONG.
                operateLock.withLock {
                    // Without card info only an OMA-only read can proceed. Otherwise it fails with
                    // 13011011, sent to this caller only if it is still waiting.
                    if (cardInfo == null && !onlyOmaChannel) {
                        if (continuation.isActive) {
                            val result = OperateResult.Factory.failed("05", SimCode.ERROR_SIM_INFO_EMPTY.toInt(), "sim info empty")
                            continuation.resumeWith(Result.success(result))
                        }
                        return@withLock
                    }
                    // A null cardInfo, which is allowed only for OMA-only reads, keeps the
                    // previously stored cardInfo.
                    if (cardInfo != null) {
                        this@TYMixOperate.cardInfo = cardInfo
                    }
                    esimMode = checkSim
                    // From here on, callbacks that resume pendingContinuation finish this getEid
                    // call.
                    pendingContinuation = continuation
                    this@TYMixOperate.onlyOmaChannel = onlyOmaChannel

                    val isActiveManually = cardInfo != null && cardInfo.simType == 1

                    // Resets to channel 2, after cancelJob and a 500 ms pause, when the card is
                    // simType 1, when a previously stored iccid differs from the new card's, or
                    // when the read is OMA-only. Example: stored "X" and new "Y" resets; with
                    // nothing stored yet it resets only for type 1 or OMA-only.
                    if (isActiveManually || (!iccid.isNullOrEmpty() && cardInfo?.iccid != iccid) || onlyOmaChannel) {
                        cancelJob()
                        delay(DELAY_SHORT)
                        setOmaChannelType()
                    }

                    // Updated after the comparison above, so the next call compares against this
                    // card.
                    iccid = cardInfo?.iccid
                    bleLogger?.log(
                        "TYMixOperate getEID mChannelType=$retryCounter name=${cardInfo?.bleName} pin=${cardInfo?.pin?.let { "***" }} " +
                                "iccid=${cardInfo?.iccid} onlyOmaChannel=$onlyOmaChannel simType=${cardInfo?.simType} " +
                                "isConnected=${isBleConnected()}",
                        Log.INFO, false
                    )

                    // simType 0 with the channel already at 4 activates directly over channel 4. A
                    // result code of 13011008 also moves the channel back to 2, but the activation
                    // result is returned either way.
                    if (cardInfo != null && cardInfo.simType == 0 && retryCounter == 4) {
                        retryCounter = 4
                        getProfileManager().setChannelType(retryCounter)
                        val omaResult = activateCard(cardInfo, checkSim)
                        if (omaResult.errorCode.toString() == "13011008") {
                            try {
                                setOmaChannelType()
                                getProfileManager().setChannelType(retryCounter)
                            } catch (e: Exception) {
                                bleLogger?.log(
                                    "TYMixOperate getEID setChannelType e=${e.message} mProfileManager=${getProfileManager()} nzBleSdk=${getProfileManager().nzBleSdk}",
                                    Log.ERROR, false
                                )
                            }
                        }
                        // Resumes only if no callback has already resumed the caller during
                        // activation.
                        pendingContinuation?.takeIf { it.isActive }?.resumeWith(Result.success(omaResult))
                        return@withLock
                    } else if (!isActiveState(retryCounter)) {
                        bleLogger?.log("TYMixOperate getEID card simType error", Log.ERROR, false)
                        if (pendingContinuation?.isActive == true) {
                            val result = OperateResult.Factory.failed("05", 13011008, "simType error")
                            pendingContinuation?.resumeWith(Result.success(result))
                        }
                        return@withLock
                    }

                    try {
                        // The channel is set to 2 again right before the OMA read.
                        setOmaChannelType()
                        var multi = false
                        // This is the companion manufacturer check. On non-matching devices the
                        // code waits up to DELAY_LONG (3000 ms) in awaitOmaResult, and a timeout
                        // gives null, so multi stays false. On matching devices no wait happens
                        // and multi is false.
                        if (!isActiveState(this@TYMixOperate)) {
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
                        // Runs only if no callback has resumed the caller yet. Unless the read is
                        // OMA-only or simType is 1, activation is retried on channel 4 and its
                        // result returned; otherwise the call fails with -1 and the text "OMA
                        // timeout".
                        if (!multi && pendingContinuation?.isActive == true) {
                            if (!onlyOmaChannel && (cardInfo == null || cardInfo.simType != 1)) {
                                retryCounter = 4
                                getProfileManager().setChannelType(retryCounter)
                                val omaResult = activateCard(cardInfo, checkSim)
                                pendingContinuation?.takeIf { it.isActive }?.resumeWith(Result.success(omaResult))
                            } else {
                                val result = OperateResult.Factory.failed("05", -1, "OMA timeout")
                                pendingContinuation?.resumeWith(Result.success(result))
                            }
                        }
                    } catch (e: Exception) {
                        bleLogger?.log(
                            "TYMixOperate getEID e=$e mProfileManager=${getProfileManager()} nzBleSdk=${getProfileManager().nzBleSdk}",
                            Log.ERROR, false
                        )
                        if (pendingContinuation?.isActive == true) {
                            val errorResult = OperateResult.Factory.failed("05", -1, e.message.toString())
                            pendingContinuation?.resumeWith(Result.success(errorResult))
                        }
                    }
                }
            }
        }

    override fun init(context: Context, authorizer: Authorizer?, bleDisconnect: () -> Unit) {
        super.init(context, authorizer, bleDisconnect)
        // retryCounter is assigned 2 here and again inside setOmaChannelType, which also selects
        // SLOT_TYPE_1 after the inherited setup.
        this.retryCounter = 2
        setOmaChannelType()
    }

    override suspend fun queryMode(): Int {
        if (isActiveState(retryCounter)) {
            // In active state the mode comes from the stored EID alone: -1 when none is known, 0
            // once one is.
            return if (eid.isNullOrEmpty()) -1 else 0
        }
        return super.queryMode()
    }

    suspend fun switchSim(slotIndex: Int): OperateResult = suspendCancellableCoroutine { cont ->
        if (isActiveState(retryCounter)) {
            retryCounter = 4
            profileManager.setChannelType(retryCounter)
        }
        this.operateContinuation = cont
        // Reconnect when disconnected, or when the card's BLE name and PIN both differ from the current ones
        if (!isBleConnected() || (!cardInfo?.bleName.isNullOrEmpty() && !cardInfo?.pin.isNullOrEmpty() && this.bleName != cardInfo?.bleName && this.blePin != cardInfo?.pin)) {
            // When reconnection is needed, switchCurrentlyUsedSimBody runs blocking before the
            // link is checked again.
            runBlocking { switchCurrentlyUsedSimBody() }
        }
        if (isBleConnected()) {
            try {
                // Any slotIndex other than 2 sends 1, so both 0 and 3 send 1. The value goes in as
                // the third buildCommand argument, after 240 and 27.
                val switchCurrentlyUsedSim =
                    BtSimCommandUtils.buildCommand(240, 27, (if (slotIndex != 2) 1 else 2) and 0xFF, 0, 0, byteArrayOf())
                val result =
                    writeSync(switchCurrentlyUsedSim, "switchCurrentlyUsedSim")
                bleLogger?.log("TYBLEOperate switchCurrentlyUsedSim ${ConvertUtils.bytes2HexString(switchCurrentlyUsedSim)} result=${ConvertUtils.bytes2HexString(result)}", 4, true)
                // Success requires trimStatusWordIf with StatusWords.ENDING_SUCCESS_SW1SW2 to
                // return non-null. A failure reply turns into a code the same way as in the other
                // raw commands.
                if (result?.let { ApduUtils.trimStatusWordIf(it, StatusWords.ENDING_SUCCESS_SW1SW2) } == null) {
                    // Returns without resuming when the stored continuation is no longer active.
                    if (operateContinuation?.isActive != true) return@suspendCancellableCoroutine
                    val errorCode = if (result != null) ConvertUtils.bytes2HexString(result) else "13011022"
                    val errorCodeI = try {
                        errorCode.toInt()
                    } catch (e: Exception) {
                        SimCode.ERROR_APDU_INSTRUCTION_ABNORMAL.toInt()
                    }
                    operateContinuation?.resume(
                        OperateResult.Factory.failed("switchCurrentlyUsedSim", errorCodeI, errorCode)
                    )
                } else if (operateContinuation?.isActive == true) {
                    operateContinuation?.resume(
                        OperateResult.Factory.success("switchCurrentlyUsedSim", null)
                    )
                }
            } catch (error: Error) {
                bleLogger?.log(LogTextUtils.appendErrorMessage(error, StringBuilder("TYBLEOperate switchCurrentlyUsedSim e="), " mProfileManager=").append(profileManager).toString(), 6, true)
            }
        } else if (cont.isActive) {
            bleLogger?.log("TYBLEOperate switchCurrentlyUsedSim not connected", 6, true)
            ResultUtils.resumeWithResult("13011008", OperateResult.Factory, "switchCurrentlyUsedSim", "BLE CONNECT FAILED", cont)
        }
    }

    /**
     * Log hook that forwards messages to bleLogger from a GlobalScope coroutine, so the caller
     * never waits on logging.
     */
    override fun e(tag: String?, msg: String?) {
        GlobalScope.launch {
            // Messages are dropped while no card info or no EID is known.
            if (cardInfo == null || eid.isNullOrEmpty()) return@launch
            bleLogger?.run {
                log("LPA sim operation log tag=$tag msg=$msg", 4, false)
            }
        }
    }

    companion object {
        /**
         * Bluetooth-side deletion for this operate. In cloud SIM mode it fails at once with "03"
         * and -1. Otherwise the deletion goes to the profile manager when connected, or after a
         * successful connectBle. On success nothing is resumed here; only a thrown Error or a
         * failed connection resumes the caller.
         */
        suspend fun deleteProfile(operate: TYMixOperate, iccid: String): OperateResult = suspendCancellableCoroutine {
                operate.operateContinuation = it
                // isCloudSim runs blocking inside the suspend block before any link check.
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
                        operate.operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                            OperateResult.failed(
                                "03", SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(), e.message.toString()
                            )
                        )
                    }
                } else {
                    // Attempts connectBle once; a false return fails the call with
                    // ERROR_SIM_BLE_CONNECT_FAILED.
                    if (runBlocking { operate.connectBle() }) {
                        try {
                            operate.profileManager.delete(iccid)
                        } catch (e: Error) {
                            operate.bleLogger?.log("TYBLEOperate delete e=${e.message} mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.nzBleSdk}", 6, false)
                            operate.operateContinuation?.takeIf { oc -> oc.isActive }?.resume(
                                OperateResult.failed(
                                    "03", SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(), e.message.toString()
                                )
                            )
                        }
                    } else {
                        if (it.isActive) {
                            it.resume(
                                OperateResult.failed("03", SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(), "BLE CONNECT FAILED")
                            )
                        }
                    }
                }
            }

        /**
         * Same flow as deleteProfile, with operation "01", and it logs the connection state first.
         * On success nothing is resumed here, so the result has to come from elsewhere.
         */
        suspend fun enableProfile(operate: TYMixOperate, iccid: String, refresh: Boolean): OperateResult = suspendCancellableCoroutine {
                operate.operateContinuation = it
                operate.bleLogger?.log("TYBLEOperate enable esimIccid=$iccid refresh=$refresh isConnected=${operate.isBleConnected()}", 4, false)
                // Cloud SIM mode fails right away with "01" and -1.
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
                                "01", SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(), e.message.toString()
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
                                    "01", SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(), e.message.toString()
                                )
                            )
                        }
                    } else {
                        if (it.isActive) {
                            it.resume(
                                OperateResult.failed("01", SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(), "BLE CONNECT FAILED")
                            )
                        }
                    }
                }
            }

        /**
         * Same shape as enableProfile, but it uses isCloudSimCheck and, when not connected,
         * disableConnectResult as the reconnect attempt.
         */
        @JvmStatic
        suspend fun disableEsim(operate: TYMixOperate, iccId:String, enable: Boolean): OperateResult {
           return suspendCancellableCoroutine { continuation: CancellableContinuation<OperateResult> ->
                operate.operateContinuation = continuation
                operate.bleLogger?.log("TYBLEOperate disable esimIccid=$iccId refresh=$enable isConnected=${operate.isBleConnected()}",4,false)

                if (runBlocking { operate.isCloudSimCheck() }) {
                    if (operate.operateContinuation?.isActive==true) {
                        operate.operateContinuation?.resume(
                            OperateResult.failed(
                                "02",
                                -1,
                                "CLOUD CARD MODE"
                            )
                        )
                    }
                    return@suspendCancellableCoroutine
                }
               // Holds the caught Error only so that its message can be put in the failure result.
               var error:Error?=null
             when {
                     operate.isBleConnected() -> {
                         try {
                             operate.profileManager.disable(iccId, enable)
                         } catch (e: Error ) {
                             error=e
                             operate.bleLogger?.log( "TYBLEOperate disable e="+e.message+" mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.getNzBleSdk()}",6,false)
                             if (operate.operateContinuation?.isActive==true) {
                                 operate.operateContinuation?.resume(
                                     OperateResult.failed(
                                         "02",
                                         SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(),
                                         error.message.toString()
                                     )
                                 )
                             }
                         }
                     }

                     // when picks the first true branch, so disableConnectResult runs only when
                     // the link is down.
                     runBlocking { disableConnectResult(operate) } -> {
                         try {
                             operate.profileManager.disable(iccId, enable)
                         } catch (e: Error ) {
                             error=e
                             operate.bleLogger?.log( "TYBLEOperate disable e="+e.message+" mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.getNzBleSdk()}",6,false)
                             if (operate.operateContinuation?.isActive==true) {
                                 operate.operateContinuation?.resume(
                                     OperateResult.failed(
                                         "02",
                                         SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(),
                                         error.message.toString()
                                     )
                                 )
                             }
                         }
                     }
                     else -> {
                         if (continuation.isActive) {
                             continuation.resume(
                                 OperateResult.failed(
                                     "02",
                                     SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(),
                                     "BLE CONNECT FAILED"
                                 )
                             )
                         }
                     }
             }
            }
        }

        /**
         * Callers in this class pass an ICCID as the eid argument.
         */
        @JvmStatic
        suspend fun getProfilesInfo(operate: TYMixOperate, eid: String): OperateResult {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<OperateResult> ->
                operate.operateContinuation=continuation
                // Cloud SIM mode answers locally from loadProfileInfos(eid), serialised to JSON by
                // GsonUtils, as a "04" success.
                if (runBlocking { operate.isCloudSimCheck() }) {
                    val profileInfos = operate.loadProfileInfos(eid)
                    if (operate.operateContinuation?.isActive==true) {
                        operate.operateContinuation?.resume(OperateResult.success("04", GsonUtils.toJson(profileInfos)))
                    }
                } else if (operate.isBleConnected() || runBlocking { operate.reconnectSim() }) {
                    // Reached when connected or when reconnectSim succeeds. realGetProfiles
                    // produces the result, and nothing is resumed here.
                    operate.realGetProfiles(eid)
                } else {
                    if (continuation.isActive) {
                        continuation.resume(
                            OperateResult.failed(
                                "04",
                                SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(),
                                "BLE CONNECT FAILED"
                            )
                        )
                    }
                }
            }
        }

        /**
         * Same shape as disableEsim, but with downloadIsCloudSim for the cloud check,
         * downloadConnectResult for the reconnect and operation "00".
         */
        @JvmStatic
        suspend fun downloadProfile(operate: TYMixOperate, activationCode: String, confirmCode: String, psk: String): OperateResult {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<OperateResult> ->
                operate.operateContinuation = continuation

                // Cloud SIM mode fails right away with "00" and -1.
                if (runBlocking { downloadIsCloudSim(operate) }) {
                    if (operate.operateContinuation?.isActive==true) {
                        operate.operateContinuation?.resume(
                            OperateResult.failed(
                                "00",
                                -1,
                                "CLOUD CARD MODE"
                            )
                        )
                    }
                    return@suspendCancellableCoroutine
                }

                var error: Error? = null
                when {
                    operate.isBleConnected() -> {
                        try {
                            operate.profileManager.download(activationCode, confirmCode, psk)
                        } catch (e: Error) {
                            error=e
                            operate.bleLogger?.log("TYBLEOperate download e="+e.message+" mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.getNzBleSdk()}",4,false)
                            if (operate.operateContinuation?.isActive==true) {
                                operate.operateContinuation?.resume(
                                    OperateResult.failed(
                                        "00",
                                        SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(),
                                        error.message.toString()
                                    )
                                )
                            }
                        }
                    }
                   // Runs only when the first branch's isBleConnected was false, as the reconnect
                   // attempt before the download.
                   runBlocking { downloadConnectResult(operate) } -> {
                        try {
                            operate.profileManager.download(activationCode, confirmCode, psk)
                        } catch (e: Error) {
                            error=e
                            operate.bleLogger?.log("TYBLEOperate download e="+e.message+" mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.getNzBleSdk()}",4,false)
                            if (operate.operateContinuation?.isActive==true) {
                                operate.operateContinuation?.resume(
                                    OperateResult.failed(
                                        "00",
                                        SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(),
                                        error.message.toString()
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        if (continuation.isActive) {
                            continuation.resume(
                                OperateResult.failed(
                                    "00",
                                    SimCode.ERROR_SIM_BLE_CONNECT_FAILED.toInt(),
                                    "BLE CONNECT FAILED"
                                )
                            )
                        }

                    }
                }
            }
        }

        // True on HUAWEI devices, which go straight to the profile manager instead of the BLE flow.
        @JvmStatic
        fun isActiveState(operate: TYMixOperate): Boolean {
            return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
        }

        /**
         * Checks in order: cloud SIM mode (fails with "24" and -1), network availability (fails
         * with -5), then the link (fails with code 13011008 through the dispatcher). Only after
         * all three does the update go to the profile manager.
         */
        @JvmStatic
        suspend fun refreshNotifications(operate: TYMixOperate): OperateResult {
            return suspendCancellableCoroutine { c ->
                operate.operateContinuation = c

                val isCloudSim = runBlocking { operate.isCloudSim() }

                if (isCloudSim) {
                    if (operate.operateContinuation?.isActive == true) {
                        val errorResult = OperateResult.failed("24", -1, "CLOUD CARD MODE")
                        operate.operateContinuation?.resume(errorResult)
                    }
                    return@suspendCancellableCoroutine
                }

                // Network availability is judged on the context returned by Utils.getContext.
                val context = Utils.getContext()
                val isNetworkAvailable = NetworkUtil.isNetworkAvailable(context)
                if (!isNetworkAvailable) {
                    if (operate.operateContinuation?.isActive == true) {
                        val errorResult = OperateResult.failed("24", -5, "NO NETWORK")
                        operate.operateContinuation?.resume(errorResult)
                    }
                    return@suspendCancellableCoroutine
                }

                if (!operate.isBleConnected()) {
                    if (c.isActive) {
                        OperateResultDispatcher.resumeWithResult(
                            "13011008",
                            OperateResult.Factory,
                            "24",
                            "BLE CONNECT FAILED",
                            c
                        )
                    }
                    return@suspendCancellableCoroutine
                }

                // A thrown Error is logged, and the caller is not resumed from here.
                try {
                    operate.getProfileManager().updateNotificationList()
                } catch (e: Error) {
                    operate.bleLogger?.log("TYBLEOperate updateNotificationList e=${e.message} mProfileManager=${operate.getProfileManager()} nzBleSdk=${operate.getProfileManager().nzBleSdk}", Log.ERROR, false)
                }
            }
        }

        /**
         * DELAY_SHORT is the pause in getEid before the channel is reset; DELAY_LONG limits the
         * OMA wait.
         */
        private const val DELAY_SHORT = 500L
        private const val DELAY_LONG = 3000L

        // Waits for the OMA channel to report whether the EID was read.
        private suspend fun awaitOmaResult(operate: TYMixOperate): Boolean {
            // Returns false at once when there is no link.
            if (!operate.isBleConnected()) {
                return false
            }
            // The continuation is held only in this function, so the wait ends through
            // cancellation, such as the getEid timeout, and that cancellation calls cancelJob on
            // the operate.
            val ret = suspendCancellableCoroutine<Boolean> { continuation ->
                continuation.invokeOnCancellation {
                    operate.cancelJob()
                }
            }
            operate.bleLogger?.log("TYMixOperate awaitOmaResult ret is $ret  mProfileManager=${operate.getProfileManager()}", Log.INFO, false)
            return ret
        }

        /**
         * Int overload in the companion: true only for 1 or 2. Unqualified calls with an Int
         * inside the class reach the member version instead.
         */
        fun isActiveState(s: Int): Boolean {
            return s == 2 || s == 1
        }
    }
}
