package com.ixvonia.sdk.usim.core.operate

import com.ixvonia.sdk.usim.core.SimLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

/**
 * Waits for the eSIM mode change to settle, then checks the mode (twice if needed)
 * and resumes [continuation] with whether the device ended up in mode 0.
 */
internal suspend fun changeEsimModeCheck(
    operate: TYBLEOperate,
    continuation: CancellableContinuation<Boolean>,
) {
    delay(60_000L)
    val mode = operate.queryMode()
    // A first reading of 0 waits 10 s more (70 s in all); otherwise it waits 20 s (80 s) and reads
    // the mode again.
    val checkDelay = if (mode == 0) 10_000L else 20_000L
    delay(checkDelay)
    if (mode == 0) {
        // The isActive check avoids a second resume, which would throw.
        if (continuation.isActive) continuation.resume(true)
        return
    }

    val currentMode = operate.queryMode()
    val logger: SimLogger? = operate.bleLogger
    logger?.log("TYBLEOperate changeEsimMode automat reconnect failed mode = $currentMode ", 4, false)
    // This runs only when the first reading was not 0, whatever the second reading shows.
    operate.isSetEsimMode = false
    if (currentMode != 0) {
        if (continuation.isActive) continuation.resume(false)
        return
    }
    delay(10_000L)
    if (continuation.isActive) continuation.resume(true)
}
