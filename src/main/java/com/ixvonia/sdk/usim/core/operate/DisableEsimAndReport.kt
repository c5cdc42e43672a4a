/*
 * Disables an eSIM and hands the outcome to the pending continuation, so the suspended caller
 * wakes with the operation's result or, if disabling throws, a failure.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlin.coroutines.resume

internal suspend fun disableEsimAndReport(
    operate: TYMixOperate,
    esimIccid: String,
    refresh: Boolean
) {
    try {
        val operateResult = operate.disableEsim(esimIccid, refresh)
        operate.bleLogger?.log(
            "TYMixOperate disable isActive=${operate.pendingContinuation?.isActive} OperateResult=$operateResult",
            4,
            false
        )
        // Resumes only a continuation that is still waiting; one already resumed or cancelled must
        // not get another value.
        if (operate.pendingContinuation?.isActive == true) {
            operate.pendingContinuation?.resume(operateResult)
        }
    } catch (e: Exception) {
        operate.bleLogger?.log(
            "TYMixOperate disable e=${e.message} mProfileManager=" +
                "${operate.profileManager} nzBleSdk=${operate.profileManager.nzBleSdk}",
            6,
            false
        )
        if (operate.pendingContinuation?.isActive == true) {
            // The failure carries code "02" and -1, and a null exception message becomes the text
            // "null".
            operate.pendingContinuation?.resume(
                OperateResult.failed(
                    "02",
                    Integer.parseInt("-1"),
                    e.message.toString()
                )
            )
        }
    }
}
