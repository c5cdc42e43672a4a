/*
 * Runs when a change-eSIM-mode wait is cancelled. It cancels operate.changeEsimModeJob if that job
 * is still active, clears operate.isSetEsimMode and logs the cancellation.
 */
package com.ixvonia.sdk.usim.core

import com.ixvonia.sdk.usim.core.operate.TYBLEOperate

internal class ChangeEsimModeCancelHandler(val operate: TYBLEOperate): (Throwable?) -> Unit{
    override fun invoke(it: Throwable?) {
        val job = operate.changeEsimModeJob
        if (job?.isActive == true) {
            operate.changeEsimModeJob?.cancel()
        }
        // This clears the same isSetEsimMode flag that SetEsimModeCancelHandler clears.
        operate.isSetEsimMode = false
        operate.bleLogger?.log("TYBLEOperate changeEsimMode cancelled", 4, false)
    }

}
