/*
 * Disables the eSIM profile named by the request's ICCID and reports the outcome through a disable
 * notification strategy. It first refreshes the client's profile list, then calls disable on each
 * matching profile whose state is "01". A failed disable is recovered by error code: it re-reads
 * the profiles, waits for the CAT state, or retries disable with false as the second argument.
 * Every path except an early return goes through notifyResult, which rewrites the cached profile
 * states and builds the final HandleResult.
 */
package com.ixvonia.sdk.usim.core.handle

import com.ixvonia.sdk.usim.core.HandleData
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.OperationData
import com.ixvonia.sdk.usim.core.RequestExecutor
import com.ixvonia.sdk.usim.core.ActivationStrategyRunner
import com.ixvonia.sdk.usim.core.client.TYSimClient
import com.ixvonia.sdk.usim.core.notify.DisableStrategy
import com.ixvonia.sdk.usim.core.operate.OperateResult
import com.ixvonia.sdk.usim.core.operate.Status
import kotlinx.coroutines.delay

class HandleDisableESim : RequestExecutor {
    override suspend fun execute(data: HandleData): HandleResult {
        val tySimClient = data.simClient
        // 获取profiles
        val handle = ActivationStrategyRunner(HandleOnlyGetProfile())
        // The profile fetch fills tySimClient.profiles, which the loop below reads; if the fetch
        // fails, its error is returned and no disable is attempted.
        val handleGetResult = handle.execute(data)
        if(!handleGetResult.isSuccess) {
            return HandleResult(false, handleGetResult.errorCode, handleGetResult.errorMsg, 1, data.esimIccid, data.relationId)
        }

        // Holds the first non-successful disable result; it stays null when nothing failed or no
        // profile matched.
        var OperateResult: OperateResult? = null
        // any stops at the first lambda that returns true, so only the first failure is kept and
        // later matching profiles are not attempted.
        tySimClient.profiles.any {
            if(data.esimIccid == it.eSIMIccid && it.profileState == "01"){
                val disableResult = tySimClient.mixOperate.disable(it.eSIMIccid, true)
                tySimClient.config.log("TwoInOneSimClient disable result mEsimIccid=${data.esimIccid} disableResult=$disableResult", 4, false)
                if(disableResult.status != Status.SUCCESS){
                    OperateResult = disableResult
                    return@any true
                }
                return@any false
            }
            else{
                return@any false
            }
        }

        if(OperateResult != null){
            // The -85 and -14 codes return without calling notifyResult, so DisableStrategy is not
            // run and the cached profile states stay as they are.
            when(OperateResult!!.errorCode.toString()){
                "-85" -> return HandleResult(false, "-85", "LPA ERROR ICCID AID NOT FOUND", 1, data.esimIccid, data.relationId)
                "-14" -> return HandleResult(false, "-14", "LPA ERROR PARA ERROR", 1, data.esimIccid, data.relationId)
                "-16" -> {
                    // Re-fetches the profiles after -16; if the target now reports "00", the
                    // disable is treated as successful despite the error.
                    handle.execute(data)
                    var flag = false
                    tySimClient.profiles.forEach {
                        if(data.esimIccid == it.eSIMIccid){
                            tySimClient.config.log("TwoInOneSimClient enable fail=-16 profileState=${it.profileState}", 4, false)
                            if(it.profileState == "00"){
                                flag = true
                            }
                        }
                    }
                    if(flag){
                        return finishDisable(data)
                    }
                    else{
                     return  notifyOriginal(data, OperateResult!!)
                    }
                }
                "-86" -> {
                    // After this re-fetch there is no return, so control falls through to the
                    // retry with false below.
                    handle.execute(data)
                }
                "-88" -> {
                    // A null result means the CAT state never read 1, so the first disable error
                    // is reported.
                    val result = waitCatIdleAndDisable(tySimClient, data.esimIccid ?: "")
                    if(result == null){
                      return  notifyOriginal(data, OperateResult!!)
                    }
                    else{
                      return  if(result.status == Status.SUCCESS){
                            finishDisable(data)
                        }else{
                            notifyResult(data, false, result.errorCode.toString(), result.errorMsg)
                        }
                    }
                }
            }
            // Reached for -86 and for any code not listed above. Both branches report failure with
            // code 13011014; success only changes the message.
            val result = tySimClient.mixOperate.disable(data.esimIccid ?: "", false)
            return if(result.status == Status.SUCCESS){
                notifyResult(data, false, "13011014", "The phone needs to be restarted")
            } else{
                notifyResult(data, false, "13011014", result.errorMsg)
            }
        }
        // Also reached when no profile matched the ICCID with state "01", so nothing was disabled.
        return finishDisable(data)


    }

    private suspend fun finishDisable(data: HandleData): HandleResult{
        return notifyResult(data, true, null, null)
    }

    // Polls the CAT state up to 10 times (3s apart) and retries the disable once it reports 1
    private suspend fun waitCatIdleAndDisable(
        client: TYSimClient,
        mEsimIccid: String
    ): OperateResult? {
        val mixOperate = client.mixOperate
        // A first reading other than 0 or 1 returns null without polling. Starting from 0, there
        // are at most 11 queries and 30 seconds of delay.
        val isCatBusy = mixOperate.queryCatBusy()
        if(isCatBusy == 1){
            return mixOperate.disable(mEsimIccid, true)
        }
        else if(isCatBusy == 0){
            var i = 0
            while (i < 10) {
                delay(3000)
                val isCatBusy2 = mixOperate.queryCatBusy()
                client.config.log("TwoInOneSimClient disable fail isCatBusy: $isCatBusy2 times=$i", 4, false)
                if (isCatBusy2 == 1) {
                    return mixOperate.disable(mEsimIccid, true)
                }
                i++
            }
        }
        return null
    }

    private suspend fun notifyOriginal(
        data: HandleData,
        OperateResult: OperateResult
    ): HandleResult{
        // The numeric error code is passed on as a string, together with the message.
        return notifyResult(data, false, OperateResult.errorCode.toString(), OperateResult.errorMsg)
    }

    private suspend fun notifyResult(
        data: HandleData, success: Boolean,
        errCode: String?,
        errMsg: String?
    ): HandleResult{
        val tySimClient = data.simClient
        // Every cached profile is marked "00", whether or not the disable succeeded.
        tySimClient.profiles.forEach {
            it.profileState = "00"
        }
        if(success){
            tySimClient.mixOperate.enableOtaAndBip()
        }
        val operationData = OperationData(
            tySimClient,
            errCode.toString(),
            1,
            success,
            data.esimIccid,
            data.relationId,
            errMsg,
            data.activateType,
            data.iccid,
            data.eid,
            data.activationCode,
            data.confirmCode
        )
        val notifyStrategy = DisableStrategy()
        // The success flag is the caller's, but the error code and message come from
        // DisableStrategy's result.
        val result = notifyStrategy.execute(operationData)
        return HandleResult(success, result.errorCode, result.errorMsg, 1, data.esimIccid, data.relationId)
    }
}
