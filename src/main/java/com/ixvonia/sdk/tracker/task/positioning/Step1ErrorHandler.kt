/*
 * Turns any step-1 failure into Error.POSITION_ERROR and passes it to the task's
 * invokeErrorInMainIO.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.error.Error

// ==================== Step1 Error Handler ====================

/**
 * Step1 出错处理：按定位错误处理
 */
internal suspend fun AccuracyPositionTask.onStep1Error() {
    invokeErrorInMainIO(Error.POSITION_ERROR)
}
