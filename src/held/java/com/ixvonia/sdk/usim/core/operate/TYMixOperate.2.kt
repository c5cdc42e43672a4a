package com.ixvonia.sdk.usim.core.operate

import android.text.TextUtils
import android.util.Log
import com.ixvonia.sdk.usim.core.BtSimCommandUtils
import com.ixvonia.sdk.usim.core.ByteArrayConverter
import com.ixvonia.sdk.usim.core.ErrorMessageAppender
import com.ixvonia.sdk.usim.core.OperateResultDispatcher
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.isSuccessSw
import com.ixvonia.sdk.usim.core.splitTlvHeader
import com.ixvonia.sdk.usim.core.util.ConvertUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TYMixOperate : TYBLEOperate() {

    /**
     * When true, the EID-mismatch re-activation on channel 4 in onCompleted and the OMA retry in
     * activateCard are both skipped.
     */
    var onlyOmaChannel: Boolean = false

    /**
     * One shared slot. Each call that sets it replaces the previous waiter, so only the latest
     * caller gets the onCompleted result.
     */
    var pendingContinuation: CancellableContinuation<OperateResult>? = null


    /**
     * With a non-default channel, the edition query goes over the OMA channel. The default channel
     * is passed through unchanged, as in every override below.
     */
    suspend fun getEdition(): OperateResult {
        if (isActiveState(channelType)){
            channelType = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(channelType)
        }
        return super.getEdition()
    }

    /**
     * Enabling a profile goes over the IAURORA channel whenever a non-default channel is in use.
     */
    suspend fun enableProfile(iccid: String?, refresh: Boolean): OperateResult {
        if (isActiveState(channelType)){
            channelType = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(channelType)
        }
        return super.enableProfile(iccid, refresh)
    }

    /**
     * Callback for profileManager results. In a non-default channel it resumes
     * pendingContinuation; in the default channel it only delegates.
     */
    override fun onCompleted(cmd: String, result: String?) {
        bleLogger?.log("TYMixOperate onCompleted cmd=$cmd channelType=$channelType result=$result", Log.INFO, consoleEnable = false)
        if (TextUtils.isEmpty(cmd)) {
            return
        }
        if (isActiveState(channelType)) {
            if (cmd == "05") {
                //meet eid conflict, repeat activate card
                if (mCardInfo?.eID?.isNotEmpty() == true && mCardInfo?.eID != result && !onlyOmaChannel) {
                    // The channel is forced to 4 before the retry so super.activateCard runs over
                    // it. The return skips the generic success resume at the end.
                    channelType = 4
                    profileManager.setChannelType(channelType)
                    // This blocks the callback thread until re-activation finishes, and only then
                    // resumes the waiter with that result.
                    runBlocking {
                        val pendingResult = super.activateCard(mCardInfo, esimMode)
                        if (pendingContinuation?.isActive == true) {
                            pendingContinuation?.resume(pendingResult)
                        }
                    }
                    return
                }
                //EID in card info is empty, set eid
                if (mCardInfo?.eID?.isEmpty() == true && !result.isNullOrEmpty()) {
                    // An EID is filled in only when the stored one is empty and the result is
                    // non-empty. copy keeps the other card fields.
                    mCardInfo = mCardInfo!!.copy(eID = result)
                }
                // For "05", eid is overwritten even when result is null or empty.
                eid = result
            }
        }else{
            // In the default channel the base class handles the result, and pendingContinuation is
            // not resumed here.
            super.onCompleted(cmd, result)
            return
        }
        // The isActive check keeps an already resumed or cancelled continuation from being resumed
        // again, since a second resume throws IllegalStateException.
        if (pendingContinuation?.isActive == true) {
            pendingContinuation?.resume(OperateResult.success(cmd, result))
        }
    }

    /**
     * In a non-default channel the result arrives later through onCompleted. Otherwise
     * refreshNotifications runs blocking inside the suspend block and resumes at once.
     */
    suspend fun updateNotificationList(): OperateResult {
        return suspendCancellableCoroutine { continuation ->
            pendingContinuation = continuation
            if (isActiveState(channelType)) {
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

    /**
     * Forces channel 4 first, then sends command f0 1a 01 00 00 over BLE. The result goes through
     * connectContinuation, not pendingContinuation.
     */
    suspend fun enableSimSwitchByMcc(): OperateResult {
        if (isActiveState(channelType)) {
            channelType = 4
            profileManager.setChannelType(channelType)
        }
        return suspendCancellableCoroutine { continuation ->
            connectContinuation = continuation
            // connect when not connected, or when the card's BLE name and pin differ from the current ones
            if (!isBleConnected() || (!mCardInfo?.bleName.isNullOrEmpty() && !mCardInfo?.pin.isNullOrEmpty()
                        && bleName != mCardInfo?.bleName && blePin != mCardInfo?.pin)){
                // A reconnect happens when disconnected, or when the card has a name and pin and
                // both differ from the current ones. A single differing value does not trigger it.
                runBlocking {
                    connect()
                }
            }
            if (isBleConnected()){
                try {
                    val command = BtSimCommandUtils.buildCommand(0xf0,0x1a,0x01,0x00,0x00,byteArrayOf())
                    val result = writeSync(command, "enableSwitchByMcc")
                    bleLogger?.log("TYBLEOperate enableSimSwitchByMcc ${ConvertUtils.bytes2HexString(command)} result=${ConvertUtils.bytes2HexString(result)}", Log.INFO, true)
                    if (result?.isSuccessSw(ByteArrayConverter) != null){
                        if (connectContinuation?.isActive == true) {
                            connectContinuation?.resume(OperateResult.success("enableSimSwitchByMcc",null))
                        }
                    }else if (connectContinuation?.isActive == true){
                        // The hex response is parsed as a decimal Int. For example, "6985" becomes
                        // 6985, while "6A82" fails and falls back to 13011022. A null response
                        // also yields 13011022.
                        val errorCode = (if (result != null) ConvertUtils.bytes2HexString(result) else "13011022")
                        val code = try {
                            errorCode.toInt()
                        } catch (e: Exception) {
                            "13011022".toInt()
                        }
                        var operateResult = OperateResult.failed("enableSimSwitchByMcc", code, errorCode)
                        connectContinuation?.resume(operateResult)
                    }
                }catch (e: Error){
                    bleLogger?.log(ErrorMessageAppender.appendErrorMessage(e, StringBuilder("TYBLEOperate enableSimSwitchByMcc e="), " mProfileManager=").append(profileManager).toString(), Log.ERROR, true)
                }
            }else if (continuation.isActive){
                bleLogger?.log("TYBLEOperate enableSimSwitchByMcc not connected", Log.ERROR, true)
                // Reached only if connect() left BLE disconnected. The result is code 13011008.
                OperateResultDispatcher.resumeWithResult("13011008",OperateResult,"enableSimSwitchByMcc","BLE CONNECT FAILED", continuation)
            }
        }
    }

    suspend fun getCurrentlyUsedSim(): OperateResult{
        if (isActiveState(channelType)) {
            channelType = 4
            profileManager.setChannelType(channelType)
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
                    val command = BtSimCommandUtils.buildCommand(0xf0,0x1D,0x00,0x00,0x01,byteArrayOf())
                    var result = writeSync(command , "getCurrentlyUsedSim")
                    bleLogger?.log("TYBLEOperate getCurrentlyUsedSim ${ConvertUtils.bytes2HexString(command)} result=${ConvertUtils.bytes2HexString(result)}", Log.INFO, true)
                    var splitResult = result?.splitTlvHeader()
                    // second holds the status word and first the payload. A null response makes
                    // second null, so it counts as failure with 13011022.
                    if (splitResult?.second.equals("9000",ignoreCase = true)){
                        if (connectContinuation?.isActive == true) {
                            connectContinuation?.resume(OperateResult.success("getCurrentlyUsedSim", splitResult?.first))
                        }
                    }else if (connectContinuation?.isActive == true){
                        val errorCode: String = splitResult?.second ?: "13011022"
                        val code = try {
                            errorCode.toInt()
                        } catch (e: Exception) {
                            "13011022".toInt()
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
        if (isActiveState(channelType)) {
            channelType = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(channelType)
        }
        return super.getSimSlot()
    }

    override suspend fun getChannelStatus(): OperateResult {
        if (isActiveState(channelType)) {
            channelType = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(channelType)
        }
        return super.getChannelStatus()
    }

    override suspend fun deleteProfile(iccid: String?): OperateResult {
        if (isActiveState(channelType)) {
            return suspendCancellableCoroutine { continuation ->
                pendingContinuation = continuation
                // The channel is switched before the check, so the check sees the OMA type. The
                // else branch runs only if CHANNEL_TYPE_SWP_OMA equals CHANNEL_TYPE_DEFAULT.
                channelType = ProfileManager.CHANNEL_TYPE_SWP_OMA
                profileManager!!.setChannelType(channelType)
                if (isActiveState(channelType)) {
                    // A null iccid throws here. The result is delivered by onCompleted.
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
        if (isActiveState(channelType)) {
            return suspendCancellableCoroutine { continuation ->
                pendingContinuation = continuation
                channelType = ProfileManager.CHANNEL_TYPE_SWP_OMA
                profileManager!!.setChannelType(channelType)
                if (isActiveState(channelType)) {
                    // A null iccid throws here. The result is delivered by onCompleted.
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
        if (isActiveState(channelType)) {
            return suspendCancellableCoroutine { continuation ->
                pendingContinuation = continuation
                channelType = ProfileManager.CHANNEL_TYPE_SWP_OMA
                profileManager!!.setChannelType(channelType)
                if (isActiveState(channelType)) {
                    // The result is delivered by onCompleted.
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
        if (isActiveState(channelType)){
            channelType = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(channelType)
        }
        var activateCard = super.activateCard()
        //指令失败，使用omachannel去激活
        if (!onlyOmaChannel && TextUtils.equals("1500", activateCard.code) && eid?.length == 64){
            // Retries once over OMA only when the IAURORA attempt returned code "1500", eid has 64
            // characters, and onlyOmaChannel is false.
            channelType = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(channelType)
            activateCard = super.activateCard()
        }
        return activateCard
    }

    override suspend fun disableEsim(iccid: String?, refresh: Boolean): OperateResult {
        if (isActiveState(channelType)){
            channelType = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(channelType)
        }
        return super.disableEsim(iccid, refresh)
    }

    override suspend fun downloadProfile(userConfirm: String?): OperateResult {
        if (isActiveState(channelType)){
            channelType = ProfileManager.CHANNEL_TYPE_SWP_IAURORA
            profileManager!!.setChannelType(channelType)
        }
        return super.downloadProfile(userConfirm)
    }

    override suspend fun getEID(): String? {
        if (isActiveState(channelType)){
            channelType = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(channelType)
        }
        return super.getEID()
    }
    override suspend fun getMNO(): OperateResult {
        if(isActiveState(channelType)){
            channelType = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(channelType)
        }
        return super.getMNO()
    }

    override suspend fun getNotifications(): OperateResult {
        if (isActiveState(channelType)){
            channelType = ProfileManager.CHANNEL_TYPE_SWP_OMA
            profileManager!!.setChannelType(channelType)
        }
        return super.getNotifications()
    }

    /**
     * Any channel type other than CHANNEL_TYPE_DEFAULT counts as active, including 4.
     */
    fun isActiveState(state: Int): Boolean {
        return state != ProfileManager.CHANNEL_TYPE_DEFAULT
    }
}
