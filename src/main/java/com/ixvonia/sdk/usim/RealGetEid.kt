/*
 * Registers the caller's callback, records the request time, selects a slot and reads the EID
 * through the two-in-one client, reporting the result through onSimCompleted or onSimError.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.twoinone.Status

internal suspend fun TYSimClient.realGetEid(callback: Callbacks?, isRefresh: Boolean) {
    this.callbacks.let {
        // The containment check keeps one entry per callback.
        if (!it.contains(callback)) {
            it.add(callback)
        }
    }
    lastEidTime = System.currentTimeMillis()
    try {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient getEidCallback isRefresh=$isRefresh")
        twoInOneClient.selectSlot(1)
        eidType = 4
        val result = twoInOneClient.getEid()
        if (result.status == Status.SUCCESS) {
            onSimCompleted(result.cmd, result.result)
        } else {
            onSimError(result.cmd, result.errorCode!!, result.errorMsg)
        }
    } catch (e: Exception) {
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient get eid error=：$e sim end")
        // An exception reaches every registered callback, not only the one passed in.
        this.callbacks.forEach { callback ->
            callback.onFailure("05", e)
        }
    }
}
