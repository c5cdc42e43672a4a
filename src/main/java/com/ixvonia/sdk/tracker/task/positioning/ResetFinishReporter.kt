/*
 * Private extension that reports the end of an accuracy positioning task: it logs at debug level,
 * then calls onFinish only when it is set.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logInCoroutine

// ==================== Reset Finish Reporter ====================

/**
 * 上报任务结束
 */
private suspend fun AccuracyPositionTask.reportResetFinished() {
    logInCoroutine(LogLevel.DEBUG, "AccuracyPositionTask") {
        "$this IMEI:$imei 任务结束了"
    }
    onFinish?.invoke()
}
