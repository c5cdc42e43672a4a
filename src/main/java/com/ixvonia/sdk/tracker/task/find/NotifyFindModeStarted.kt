/*
 * Runs the onStarted callback if it is set, then writes a debug log with the task hash and IMEI. A
 * null callback skips only the callback, never the log.
 */
package com.ixvonia.sdk.tracker.task.find

import com.ixvonia.sdk.tracker.FindTaskHashAppender
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logInCoroutine

internal suspend fun FindTask.notifyFindModeStarted() {
    onStarted?.invoke()
    logInCoroutine(LogLevel.DEBUG, FindTask::class.java.simpleName, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei).append("  已进入寻人寻宠模式").toString(), null)
}
