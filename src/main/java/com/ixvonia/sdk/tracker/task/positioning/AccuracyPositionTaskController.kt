/*
 * Wraps a weakly held AccuracyPositionTask so callers can query and steer it: next() skips the
 * current step only while the task runs in step 1 or 2, stop() finishes the current step with true
 * while it runs, and every other case only logs at debug level.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.task.TaskController

import java.lang.ref.WeakReference

class AccuracyPositionTaskController(
    val accuracyPositionTask: WeakReference<AccuracyPositionTask>?
) : TaskController() {

    override fun get(): TaskController? = when {
        isRunning -> this
        else -> null
    }

    /**
     * False when the reference is null, the task was collected, or the task is not running.
     */
    override val isRunning: Boolean get() = accuracyPositionTask?.get()?.isRunning ?: false

    override fun next() {
        if (accuracyPositionTask?.get() != null) {
            // Each get() reads the weak reference anew, so the task may be gone between checks;
            // the ?. calls then do nothing.
            if (accuracyPositionTask?.get()?.isRunning == true && accuracyPositionTask?.get()?.isStep1OrStep2() == true) {
                accuracyPositionTask?.get()?.skipStep()
            } else {
                log(LogLevel.DEBUG, "AccuracyPositionTaskController", "当前状态暂不能跳过")
            }
        } else {
            log(LogLevel.DEBUG, "AccuracyPositionTaskController", "高精度定位任务不存在")
        }
    }

    override fun stop() {
        if (accuracyPositionTask?.get() != null) {
            if (accuracyPositionTask?.get()?.isRunning == true) {
                accuracyPositionTask?.get()?.finishCurrentStep(true)
            } else {
                log(LogLevel.DEBUG, "AccuracyPositionTaskController", "高精度定位尚未开启")
            }
        } else {
            log(LogLevel.DEBUG, "AccuracyPositionTaskController", "高精度定位任务不存在")
        }
    }
}
