/*
 * Controls a tracking task through a weak reference, so the controller does not keep the task
 * alive. stop() ends tracking by switching the task to normal work mode and publishing an end
 * event.
 */
package com.ixvonia.sdk.tracker.task.tracking

import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.TrackingEndEvent
import com.ixvonia.sdk.tracker.task.TaskController
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.sdk.tracker.log
import java.lang.ref.WeakReference

class TrackingTaskController(val task: WeakReference<TrackingTask>) : TaskController() {

    override fun get(): TaskController? {
        return if (isRunning) this else null
    }

    /**
     * False once the task has been collected.
     */
    override val isRunning: Boolean
        get() = task?.get()?.isTrackRunning() ?: false

    override fun stop() {
        if (task?.get() == null) {
            log(LogLevel.DEBUG, "TrackingTaskController", "追踪模式任务不存在")
            return
        }
        // Proceeds only if tracking runs and ending is false, so a stop during ending sends no
        // second event.
        if (task?.get()?.isTrackRunning()!=true || task?.get()?.ending!=false) {
            if(task?.get()?.ending==true) {
                log(LogLevel.DEBUG, "TrackingTaskController", "追踪模式正在执行结束")
            }else{
                log(LogLevel.DEBUG, "TrackingTaskController", "追踪模式尚未开启")
            }
            return
        }
        task?.get()?.workMode = WorkMode.WORK_MODE_NORMAL
        TrackingEndEvent.sendEvent(Pair(task?.get()?.imei?:"",false))
        log(LogLevel.DEBUG, "TrackingTaskController", "追踪模式结束指令已发送")
    }
}
