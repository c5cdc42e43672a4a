/*
 * Activates or deactivates a SIM profile for one iccid. It first checks the identity the client
 * has recorded, then turns a location into an MCC. It sends that MCC in an ActivateBean to
 * model.activateSim and passes the server's answer to client.activateForSim. Each outcome resumes
 * the caller's continuation with a HandleResult, guarded by isActive so a cancelled caller is not
 * resumed.
 */
package com.ixvonia.sdk.usim.core.client

import com.ixvonia.sdk.usim.core.ActivateSimErrorHandler
import com.ixvonia.sdk.usim.core.ActivateSimResumer
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.bean.ActivateBean
import com.ixvonia.sdk.usim.core.exception.ServiceException
import com.ixvonia.sdk.usim.core.result.ActivateSimResult
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.usim.core.util.StringUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ActivateSimAction(
    private val client: TYSimClient,
    private val iccid: String,
    private val relationId: String?,
    private val simRoute: String?,
    private val isActivate: Boolean,
    private val continuation: CancellableContinuation<HandleResult>
) {
    suspend fun run(){
        val model = client.model
        val mixOperate = client.mixOperate
        val sdkCore = client.config
        var message = mixOperate.enableOtaAndBip()
        var mode = mixOperate.queryMode()
        sdkCore.log("TwoInOneSimClient activateSim iccid=${iccid} relationId=${relationId} message=${message?.let { StringUtil.maskRange(it) }} simRoute=${simRoute} isActivate=${isActivate} mIccid=${client.iccid} mEid=${client.eid} mode=${mode}", 4, false)
        // Aborts when no eid is known or the client already holds a different non-empty iccid; an
        // empty client iccid passes, and the one-second delay runs before the failure is reported.
        if (client.eid.isNullOrEmpty() || (client.iccid.isNotEmpty() && client.iccid != iccid)) {
            delay(1000)
            sdkCore.log("TwoInOneSimClient activateSim iccid inconsistent failed sim end", 4, false)
            if (continuation.isActive) {
                val result = HandleResult(false, "-1", "iccid inconsistent", relationId = relationId)
                continuation.resume(result)
            }
            return
        }

        // A non-null message is used directly as the location source
        var location = message
        // A cloud SIM with no message goes straight to the model's lookup. Otherwise the code
        // waits 20 seconds, retries enableOtaAndBip once, and uses the model only if that still
        // returns null.
        if (client.isCloudSim() && message == null) {
            location = model.getLocation(iccid)
        } else if (message == null) {
            delay(20000)
            message = mixOperate.enableOtaAndBip()
            location = message
            if (message == null) {
                location = model.getLocation(iccid)
            }
        }
        var mcc = model.getLocationMcc(location)
        val osVersion = android.os.Build.VERSION.RELEASE
        val deviceModel = android.os.Build.MODEL

        // With no MCC the server is never called and the caller gets "13011010".
        if (mcc == null) {
            sdkCore.log("TwoInOneSimClient error location acquisition failed sim end", 4, false)
            if (continuation.isActive) {
                val result = HandleResult(false, "13011010", "location acquisition failed", relationId = relationId)
                continuation.resume(result)
            }
            return
        } else {
            // msgType is 0 for activation and 1 otherwise, a null relationId is sent as an empty
            // string, and message carries the MCC rather than the raw location.
            val activateBean = ActivateBean(
                iccid= iccid,
                relationId = relationId?:"",
                msgType = if (isActivate) 0 else 1,
                message = mcc,
                osVersion= osVersion!!,
                deviceModel = deviceModel,
                userInfo = sdkCore.authorizeBean
            )
            // This lambda's continuation shadows the class field. The resumer and error handler
            // turn model's callbacks into the ActivateSimResult awaited here.
            val activateSimResult =
                suspendCancellableCoroutine<ActivateSimResult> { continuation->
                    model.activateSim(activateBean, ActivateSimResumer(continuation), ActivateSimErrorHandler(continuation))
                }
            if(activateSimResult.isSuccess){
                val activateSimBean = activateSimResult.activateSimBean!!
                sdkCore.log("TwoInOneSimClient activateSim activateSimBean="+ GsonUtils.toJson(activateSimBean), 4, false)
                // The HandleResult from activateForSim is handed to the caller unchanged.
                val result = client.activateForSim(activateSimBean.relationId,activateSimBean.transactionId,activateSimBean.simRoute,activateSimBean.simInfo,activateSimBean.esimIccid)
                if(continuation.isActive){
                    continuation.resume(result)
                }
            }else{
                val tipSdkError = activateSimResult.responseThrowable
                sdkCore.log("TwoInOneSimClient activateSim error=${tipSdkError?.code} msg=${tipSdkError?.msg} subCode=${tipSdkError?.subCode} sim end", 4, false)
                // Failures map to result codes: no throwable gives "13011020", code 1003 gives
                // "13011002", and code 1006 takes resultCode and resultDesc from the cause. Any
                // other code uses the subCode or the numeric code.
                if (tipSdkError == null) {
                    if (continuation.isActive) {
                        continuation.resume( HandleResult(false, "13011020", "server error", relationId = relationId))
                    }
                    return
                }
                if (tipSdkError?.code == 1003) {
                    //网络异常
                    if (continuation.isActive) {
                        val result = HandleResult(false, "13011002", "network error", relationId = relationId)
                        continuation.resume(result)
                    }
                    return
                } else if (tipSdkError?.subCode == "20000007") {
                    //此处不处理
                } else if (tipSdkError?.code == 1006) {
                    //服务端错误
                    val result = (tipSdkError?.cause) as ServiceException
                    if (continuation.isActive) {
                        continuation.resume(HandleResult(false, result?.resultCode.toString(), result?.resultDesc, relationId = relationId))
                    }
                    return
                } else {
                    if (continuation.isActive) {
                        // A non-empty subCode wins over the numeric code; for example, code 500
                        // with subCode "" yields "500".
                        continuation.resume(HandleResult(false, tipSdkError?.subCode.takeIf {
                            !it.isNullOrEmpty() } ?: tipSdkError?.code.toString(), tipSdkError?.msg, relationId = relationId))
                    }
                }
                return
            }
        }
    }


}
