/*
 * Enables an eSIM profile by ICCID and passes the result to the pending continuation, so whoever
 * suspended on it resumes with that result or, when enabling throws, a failure.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlin.coroutines.resume

internal suspend fun enableEsimAndReport(
    operate: TYMixOperate,
    esimIccid: String,
    refresh: Boolean
) {
    try {
        val operateResult = operate.enableProfile(esimIccid, refresh)
        operate.bleLogger?.log(
            "TYMixOperate enable isActive=${operate.pendingContinuation?.isActive} OperateResult=$operateResult",
            4,
            false
        )
        // The isActive check skips a continuation that has already completed or been cancelled,
        // since it must not be resumed again.
        if (operate.pendingContinuation?.isActive == true) {
            operate.pendingContinuation?.resume(operateResult)
        }
    } catch (e: Exception) {
        operate.bleLogger?.log(
            "TYMixOperate enable e=${e.message} mProfileManager=" +
                "${operate.profileManager} nzBleSdk=${operate.profileManager.nzBleSdk}",
            6,
            false
        )
        if (operate.pendingContinuation?.isActive == true) {
            // Code "01" is used here for enable failures, where disable uses "02"; the numeric
            // part is -1.
            operate.pendingContinuation?.resume(
                OperateResult.failed(
                    "01",
                    Integer.parseInt("-1"),
                    e.message.toString()
                )
            )
        }
    }
}
