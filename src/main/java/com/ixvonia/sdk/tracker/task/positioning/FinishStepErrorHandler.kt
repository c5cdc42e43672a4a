/*
 * Logs a finish-step failure at error level using only the throwable's message; the error is not
 * rethrown.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logInCoroutine

internal suspend fun onFinishStepError(e: Throwable) {
    logInCoroutine(LogLevel.ERROR, "AccuracyPosition",
        "finishStep execute error:${e.message}"
    )
}
