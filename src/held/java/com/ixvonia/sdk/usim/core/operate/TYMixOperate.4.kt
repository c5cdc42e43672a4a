package com.ixvonia.sdk.usim.core.operate

import android.os.Build
import com.ixvonia.sdk.usim.core.ByteArrayConverterB
import com.ixvonia.sdk.usim.core.BtSimCommandUtils
import com.ixvonia.sdk.usim.core.ApduUtils
import com.ixvonia.sdk.usim.core.util.ConvertUtils
import com.ixvonia.sdk.usim.core.util.GsonUtils
import com.whty.oma.core.EnumSlotType
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Mixes an OMA channel with the BLE path, selected through retryCounter: 4 means BLE, 2 means OMA.
 */
class TYMixOperate : TYBLEOperate() {
    var onlyOmaChannel: Boolean=false

    suspend fun queryCatBusy(): OperateResult {
        // In active state, switch to channel 4 first, because isBleConnected only checks the BLE
        // link when retryCounter is 4.
        if (retryCounter.isActiveState()) {
            retryCounter=4
            profileManager.setChannelType(retryCounter)
        }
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
                // This blocks the thread until the pairing attempt ends, so the isBleConnected
                // check below sees the new link state.
                runBlocking { disableSimSwitchByMccBlock(this@TYMixOperate) }
            }

            if(isBleConnected()){
                try {
                    val queryCommand = BtSimCommandUtils.buildCommand(
                        0xF0, 26, 0x00, 0x00,
                        0x00, byteArrayOf()
                    )
                    val res = sendCommand(queryCommand, "disableSwitchByMcc")
                    bleLogger?.log("TYBLEOperate disableSimSwitchByMcc ${ConvertUtils.bytes2HexString(queryCommand)} result=${ConvertUtils.bytes2HexString(res)}",4,true)

                    // A non-null trimmed status counts as success. A null response, or a null
                    // result from trimStatusWordIf, goes to the failure branch.
                    var status = res?.let { ApduUtils.trimStatusWordIf(it,ByteArrayConverterB.instance) }
                    if (status!=null){
                        // Resuming a continuation that has already completed throws, so every
                        // resume is guarded by isActive.
                        if (operateContinuation?.isActive==true) {
                            operateContinuation?.resume(
                                OperateResult.success(
                                    "disableSimSwitchByMcc",null
                                )
                            )
                        }
                    }else{
                        // The hex text of the reply is parsed as a decimal Int. Text made only of
                        // digits, such as "1301", becomes 1301. Any letter, or a value past Int
                        // range, throws and falls back to 13011022. The raw hex text stays in the
                        // failure message.
                        val code = if (res != null) ConvertUtils.bytes2HexString(res) else "13011022"
                        val errorCode = try {
                            code!!.toInt()
                        } catch (e: Exception) {
                            "13011022".toInt()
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
                        "13011008".toInt(),
                        "BLE CONNECT FAILED"
                    )
                )
            }
        }
    }

    /**
     * On every API level this sets slot 1 and channel 2. An Exception from setChannelType is
     * logged and ignored, so retryCounter stays at 2 either way.
     */
    fun setOmaChannelType() {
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
        // Reports connected without touching BLE when in active state, eid is non-empty and equals
        // the card's eid, and onlyOmaChannel is false.
        if (retryCounter.isActiveState()&&eid?.isNotEmpty()==true&&cardInfo?.eid==eid&&!onlyOmaChannel){
            return true
        }
        // Outside that case, the link counts as connected only on channel 4 with the base BLE link
        // up.
        return retryCounter==4 && super.isBleConnected()
    }

    suspend fun setUpdatePatchUrl3(urlpath:String) {
        // In active state the URL goes straight to profileManager with a null second argument.
        // Otherwise the blocking helper is used.
        if (retryCounter.isActiveState()){
            profileManager.setUpdatePatchUrl(urlpath,null)
        }else{
            runBlocking { setUpdatePatchUrlBlock(this@TYMixOperate,urlpath) }
        }
    }
    companion object{
        @JvmStatic
        suspend fun disableEsim(operate: TYMixOperate, iccId:String, enable: Boolean): OperateResult {
           // The first argument of each OperateResult tags the operation: "02" here, "04" and "00"
           // below.
           return suspendCancellableCoroutine { continuation: CancellableContinuation<OperateResult> ->
                operate.operateContinuation = continuation
                // The continuation is stored before any branch runs, so every resume below goes
                // through operate.operateContinuation.
                operate.bleLogger?.log("TYBLEOperate disable esimIccid=$iccId refresh=$enable isConnected=${operate.isBleConnected()}",4,false)

                // In cloud card mode the call fails at once with code -1 and never reaches
                // profileManager.
                if (runBlocking { operate.isCloudSimCheck(operate) }) {
                    if (operate.operateContinuation?.isActive==true) {
                        operate.operateContinuation?.resume(
                            OperateResult.failed(
                                "02",
                                "-1".toInt(),
                                "CLOUD CARD MODE"
                            )
                        )
                    }
                    return@suspendCancellableCoroutine
                }
               var error:Error?=null
             // Branches are tried in order, so disableConnectCheck runs only when isBleConnected
             // is false.
             when {
                     operate.isBleConnected() -> {
                         try {
                             // On success nothing is resumed here, and the caller stays suspended
                             // on operateContinuation. A thrown Error resumes with 13011008 and
                             // the error message.
                             operate.profileManager.disable(iccId, enable)
                         } catch (e: Error ) {
                             error=e
                             operate.bleLogger?.log( "TYBLEOperate disable e="+e.message+" mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.getNzBleSdk()}",6,false)
                             if (operate.operateContinuation?.isActive==true) {
                                 operate.operateContinuation?.resume(
                                     OperateResult.failed(
                                         "02",
                                         "13011008".toInt(),
                                         error.message.toString()
                                     )
                                 )
                             }
                         }
                     }

                     // This blocks the thread while the connection check runs, and it is only
                     // reached when not already connected.
                     runBlocking { operate.disableConnectCheck(operate) } -> {
                         try {
                             operate.profileManager.disable(iccId, enable)
                         } catch (e: Error ) {
                             error=e
                             operate.bleLogger?.log( "TYBLEOperate disable e="+e.message+" mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.getNzBleSdk()}",6,false)
                             if (operate.operateContinuation?.isActive==true) {
                                 operate.operateContinuation?.resume(
                                     OperateResult.failed(
                                         "02",
                                         "13011008".toInt(),
                                         error.message.toString()
                                     )
                                 )
                             }
                         }
                     }
                     else -> {
                         // This path uses the local continuation and reports 13011008 when both
                         // connection checks fail.
                         if (continuation.isActive) {
                             continuation.resume(
                                 OperateResult.failed(
                                     "02",
                                     "13011008".toInt(),
                                     "BLE CONNECT FAILED"
                                 )
                             )
                         }
                     }
             }
            }
        }

        @JvmStatic
        suspend fun getProfilesInfo2(operate: TYMixOperate, eid: String): OperateResult {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<OperateResult> ->
                operate.operateContinuation=continuation
                // In cloud card mode, profiles come from loadProfileInfos for this eid and are
                // returned as JSON, without BLE.
                if (runBlocking { operate.isCloudSimGetProfiles(operate) }) {
                    val profileInfos = TYBLEOperate.loadProfileInfos(eid)
                    if (operate.operateContinuation?.isActive==true) {
                        operate.operateContinuation?.resume(OperateResult.success("04", GsonUtils.toJson(profileInfos)))
                    }
                } else if (operate.isBleConnected() || runBlocking { operate.connectForProfiles(operate) }) {
                    // This path does not resume the continuation itself.
                    TYBLEOperate.realGetProfiles(operate, eid)
                } else {
                    if (continuation.isActive) {
                        continuation.resume(
                            OperateResult.failed(
                                "04",
                                "13011008".toInt(),
                                "BLE CONNECT FAILED"
                            )
                        )
                    }
                }
            }
        }

        @JvmStatic
        suspend fun download2(operate: TYMixOperate, iccId: String, activationCode: String, confirmationCode: String): OperateResult {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<OperateResult> ->
                operate.operateContinuation = continuation

                // In cloud card mode, download fails with code -1 before any connection attempt.
                if (runBlocking { operate.isCloudSimDownload(operate) }) {
                    if (operate.operateContinuation?.isActive==true) {
                        operate.operateContinuation?.resume(
                            OperateResult.failed(
                                "00",
                                "-1".toInt(),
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
                            // On success nothing is resumed here. Only a thrown Error resumes,
                            // with 13011008.
                            operate.profileManager.download(iccId, activationCode, confirmationCode)
                        } catch (e: Error) {
                            error=e
                            operate.bleLogger?.log("TYBLEOperate download e="+e.message+" mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.getNzBleSdk()}",4,false)
                            if (operate.operateContinuation?.isActive==true) {
                                operate.operateContinuation?.resume(
                                    OperateResult.failed(
                                        "00",
                                        "13011008".toInt(),
                                        error.message.toString()
                                    )
                                )
                            }
                        }
                    }
                   // This blocking connection attempt runs only when isBleConnected returned
                   // false.
                   runBlocking { operate.isConnectedForDownload(operate) } -> {
                        try {
                            operate.profileManager.download(iccId, activationCode, confirmationCode)
                        } catch (e: Error) {
                            error=e
                            operate.bleLogger?.log("TYBLEOperate download e="+e.message+" mProfileManager=${operate.profileManager} nzBleSdk=${operate.profileManager.getNzBleSdk()}",4,false)
                            if (operate.operateContinuation?.isActive==true) {
                                operate.operateContinuation?.resume(
                                    OperateResult.failed(
                                        "00",
                                        "13011008".toInt(),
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
                                    "13011008".toInt(),
                                    "BLE CONNECT FAILED"
                                )
                            )
                        }

                    }
                }
            }
        }
    }
}
