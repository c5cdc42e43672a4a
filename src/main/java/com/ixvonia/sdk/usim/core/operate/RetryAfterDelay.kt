/*
 * After a 3000 ms pause, retries card activation unless the EID check succeeds, then delivers the
 * new result to each continuation that is still active.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.delay
import kotlin.coroutines.resume

internal suspend fun retryAfterDelay(operate: TYMixOperate, isGetEID: () -> Boolean) {
    delay(3000L)
    //保证在REQ的时候没抛异常不会重复走后面的逻辑
    if (isGetEID()) {
        return
    }

    // Retries only while a caller still waits; the retry counter is set to 4 and also passed to
    // setChannelType before activating.
    operate.takeIf { it.pendingContinuation?.isActive == true }?.let { o ->
        o.retryCounter = 4
        o.profileManager.setChannelType(o.retryCounter)
        val result = o.activateCard(o.cardInfo, o.esimMode)
        if (o.operateContinuation?.isActive == true) {
            o.operateContinuation?.resume(result)
        }
        if (o.pendingContinuation?.isActive == true) {
            o.pendingContinuation?.resume(result)
        }
    }
}
