/*
 * Runs when a set-eSIM-mode wait is cancelled. It cancels operate.setEsimModeJob if that job is
 * still active, clears operate.isSetEsimMode and logs the cancellation.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.operate.TYBLEOperate

internal class SetEsimModeCancelHandler(val operate: TYBLEOperate):(Throwable?) -> Unit{
    override fun invoke(it: Throwable?) {
        val job = operate.setEsimModeJob
        if (job?.isActive == true) {
            operate.setEsimModeJob?.cancel()
        }
        // Cleared whether or not a job was running, so a later mode request is not blocked.
        operate.isSetEsimMode = false
        operate.bleLogger?.log("TYBLEOperate setEsimMode cancelled", 4, false)
    }

}
