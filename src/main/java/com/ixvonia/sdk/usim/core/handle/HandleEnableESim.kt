/*
 * Enables the eSIM profile named by handleData.esimIccid, reports the outcome through an
 * EnableStrategy notification and returns a type-3 HandleResult. execute first reloads the
 * profiles and returns early if the target profile already has state "01". Otherwise it calls
 * mixOperate.enable and branches on the error code: reload and recheck, a fixed failure, polling
 * queryCatBusy and retrying, or a second enable with false. Most exits return notify's result, so
 * a failed notification can replace the enable outcome; the reload-failure and "-79" exits skip
 * notification, and the direct-success exit ignores notify's result.
 */
package com.ixvonia.sdk.usim.core.handle

import com.ixvonia.sdk.usim.core.HandleData
import com.ixvonia.sdk.usim.core.HandleResult
import com.ixvonia.sdk.usim.core.RequestExecutor
import com.ixvonia.sdk.usim.core.ActivationStrategyRunner
import com.ixvonia.sdk.usim.core.OperationData
import com.ixvonia.sdk.usim.core.notify.EnableStrategy
import com.ixvonia.sdk.usim.core.operate.OperateResult
import com.ixvonia.sdk.usim.core.operate.Status
import kotlinx.coroutines.delay

class HandleEnableESim : RequestExecutor {
    override suspend fun execute(handleData: HandleData): HandleResult {
        val simClient = handleData.simClient
        // The same runner is reused for the reload in the "-16"/"-80" branch, so it runs at most
        // twice per call.
        val profileRunner = ActivationStrategyRunner(HandleOnlyGetProfile())
        //0.reloadProfile
        val result = profileRunner.execute(handleData = handleData)
        // A failed reload returns at once without notifying, carrying the runner's error code as a
        // string.
        if (!result.isSuccess) {
            return HandleResult(
                isSuccess = false,
                errorCode = "${result.errorCode}",
                errorMsg = result.errorMsg,
                type = 3,
                iccid = handleData.esimIccid,
                relationId = handleData.relationId
            )
        }

        // Reads simClient.profiles as they stand after the reload above, so it has to run after
        // profileRunner.execute.
        fun findProfile(): Boolean {
            var hasProfile = false
            simClient.profiles.forEach {
                if (handleData.esimIccid == it.eSIMIccid && it.profileState == "01") {
                    hasProfile = true
                    // return@forEach only ends this lambda call; iteration goes on, but the flag
                    // is never reset once set.
                    return@forEach
                }
            }
            simClient.config.log("TwoInOneSimClient get profile enable prefix mEsimIccid=${handleData.esimIccid} hasProfile=${hasProfile}", 4, false)
            return hasProfile
        }

        //1、getProfile判断 先判断EnableStrategy enable 在决定是否返回
        if (findProfile()) {
            // The profile already has state "01", so no enable call is made and the notification
            // reports success.
            return notify(handleData = handleData, isSuccess = true, errorCode = null, errorMsg = null)
        }

        //2、执行enableStrategy
        var enableResult: OperateResult = simClient.mixOperate.enable(
            handleData.esimIccid.orEmpty(),
            true
        )
        // On this path the returned result is built here and is always a success, whatever notify
        // returns.
        if (enableResult.status == Status.SUCCESS) {
            simClient.mixOperate.enableOtaAndBip()
            // the notify result does not change the returned result
            notify(
                handleData = handleData,
                isSuccess = true,
                errorCode = null,
                errorMsg = null
            )
            return HandleResult(
                isSuccess = true,
                type = 3,
                iccid = handleData.esimIccid,
                relationId = handleData.relationId
            )
        }

        // Captures the var enableResult, so it reports whichever enable attempt was stored last
        // when it is called.
        suspend fun notifyFail(): HandleResult {
            simClient.config.log("TwoInOneSimClient enable fail: ${enableResult.errorCode} esimIccid=${handleData.esimIccid} sim end", 4, false)
            return notify(
                handleData = handleData,
                isSuccess = false,
                errorCode = enableResult.errorCode.toString(),
                errorMsg = enableResult.errorMsg
            )
        }

        // Matches the string form of the error code. Only "-16" and "-80" leave this when and
        // reach the profile scan below; every other branch returns.
        when (enableResult.errorCode.toString()) {
            "-16", "-80" -> {
                // reload the profiles, the profile state is checked below
                profileRunner.execute(handleData = handleData)
            }
            "-79" -> {
                // Returns without notifying, with a fixed message in place of
                // enableResult.errorMsg.
                return HandleResult(
                    isSuccess = false,
                    errorCode = "${enableResult.errorCode}",
                    errorMsg = "LPA ERROR ICCID AID NOT FOUND",
                    type = 3,
                    iccid = handleData.esimIccid,
                    relationId = handleData.relationId
                )
            }
            "-83" -> {
                // card busy: poll up to 10 times, every 3 seconds
                var callStatus = simClient.mixOperate.queryCatBusy()
                // Only a first answer of 0 starts polling. Any value other than 0 or 1 skips both
                // the polling and the retry and ends in notifyFail.
                if (callStatus == 0) {
                    var times = 0
                    while (true) {
                        // At most 10 polls follow the first query, each 3000 ms apart, so the wait
                        // tops out at about 30 s before giving up.
                        delay(3000)
                        callStatus = simClient.mixOperate.queryCatBusy()
                        simClient.config.log("TwoInOneSimClient enable fail isCatBusy: $callStatus times=${times}", 4, false)
                        if (callStatus == 1/*not busy*/) {
                            break
                        }
                        times++
                        if (times >= 10) {
                            break
                        }
                    }
                }
                // Reached with 1 either from the first query or from a poll; the retry then uses
                // the same arguments as the first enable.
                if (callStatus == 1) {
                    enableResult = simClient.mixOperate.enable(
                        handleData.esimIccid.orEmpty(),
                        true
                    )
                    return if (enableResult.status == Status.SUCCESS) {
                        notify(
                            handleData = handleData,
                            isSuccess = true,
                            errorCode = null,
                            errorMsg = null
                        )
                    } else {
                        notify(
                            handleData = handleData,
                            isSuccess = false,
                            errorCode = enableResult.errorCode.toString(),
                            errorMsg = enableResult.errorMsg
                        )
                    }
                }
                // The status never became 1, so the error of the first enable attempt is reported.
                simClient.config.log("TwoInOneSimClient enable fail: enable try", 4, false)
                return notifyFail()
            }
            else -> {//需要重启，再次调用还不行则返回错误
                // The retry passes false as the second argument, unlike the earlier calls.
                enableResult = simClient.mixOperate.enable(handleData.esimIccid.orEmpty(), false)
                return if (enableResult.status == Status.SUCCESS) {
                    // Even when this retry succeeds, the call is reported as a failure with code
                    // 13011013 asking for a restart.
                    notify(
                        handleData = handleData,
                        isSuccess = false,
                        errorCode = "13011013",
                        errorMsg = "The phone needs to be restarted"
                    )
                } else {
                    notify(
                        handleData = handleData,
                        isSuccess = false,
                        errorCode = enableResult.errorCode.toString(),
                        errorMsg = enableResult.errorMsg
                    )
                }
            }
        }

        //err or sim end，查询后由结果决定
        var hasProfile = false

        // Unlike findProfile, this logs the state of every profile whose ICCID matches, and a
        // match counts only if its state is "01".
        simClient.profiles.forEach {
            if (handleData.esimIccid == it.eSIMIccid) {
                simClient.config.log("TwoInOneSimClient enable fail=${enableResult.errorCode} profileState=${it.profileState}", 4, false)
                if (it.profileState == "01") {
                    hasProfile = true
                }
            }
        }

        // With no matching "01" profile, the failure reports the first enable's error, since
        // enableResult was not reassigned on this path.
        return if (hasProfile) {
            notify(handleData = handleData, isSuccess = true, errorCode = null, errorMsg = null)
        } else {
            notifyFail()
        }
    }

    /**
     * Sends the outcome as operationType 3 and maps the notification's result back onto a
     * HandleResult for the same ICCID and relation id.
     */
    suspend fun notify(
        handleData: HandleData,
        isSuccess: Boolean = true,
        errorCode: String? = null,
        errorMsg: String? = null
    ): HandleResult {
        // errorMsg goes into simErrorCode; eid, iccid and activateType are copied from handleData
        // as they are.
        val result = EnableStrategy().execute(OperationData(
            tySimClient = handleData.simClient,
            errorCode = errorCode,
            operationType = 3,
            operationSuccess = isSuccess,
            esimIccid = handleData.esimIccid,
            relationId = handleData.relationId,
            simErrorCode = errorMsg,
            activateType = handleData.activateType,
            iccid = handleData.iccid,
            eid = handleData.eid
        ))
        handleData.simClient.config.log("TwoInOneSimClient enable isSuccess=${isSuccess} errorCode=${errorCode} notify result: $result", 4, false)
        // Only a successful notification passes the caller's isSuccess, errorCode and errorMsg
        // through unchanged.
        if(result.isSuccess) {
            return HandleResult(
                isSuccess = isSuccess,
                errorCode = errorCode,
                errorMsg = errorMsg,
                type = 3,
                iccid = handleData.esimIccid,
                relationId = handleData.relationId
            )
        }
        // If the enable succeeded but the notification failed with some code, the result is
        // isSuccess=false with the notification's code and message.
        return HandleResult(
            isSuccess = false,
            errorCode = result.errorCode,
            errorMsg = result.errorMsg,
            type = 3,
            iccid = handleData.esimIccid,
            relationId = handleData.relationId
        )
    }
}
