/*
 * Maps the generic TaskController calls onto a FindTask that is held only weakly, so the task can
 * disappear once nothing else references it. Each guarded method reads the reference again and
 * acts only when the task exists and reports running; otherwise it just logs. A position refresh
 * is published as a PhonePositionEvent keyed by the task's imei. Stopping sets the task back to
 * normal work mode and publishes a FindModeSwitchEvent carrying false. Proximity scans are passed
 * on to the task itself.
 */
package com.ixvonia.sdk.tracker.task.find

import com.ixvonia.sdk.tracker.FindModeEndEvent as FindModeSwitchEvent
import com.ixvonia.sdk.tracker.PhonePositionEvent
import com.ixvonia.sdk.tracker.bean.PhonePosition
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.log.LogLevel.DEBUG
import com.ixvonia.sdk.tracker.log.LogLevel.ERROR
import com.ixvonia.sdk.tracker.task.TaskController
import com.ixvonia.sdk.tracker.tracker.WorkMode
import java.lang.ref.WeakReference

class FindTaskController(val findTask: WeakReference<FindTask>?) :
    TaskController() {
    /**
     * Returns this controller only while the task runs, so a missing or stopped task gives null.
     */
    override fun get(): TaskController? {
        return takeIf { isRunning }
    }

    /**
     * The base class stores the flag, and a live task also receives it as trackCount.
     */
    override fun setFlag(flag: Int) {
        super.setFlag(flag)
        findTask?.get()?.trackCount = flag
    }

    /**
     * This is false when no task was given or the weak reference has been cleared.
     */
    override val isRunning: Boolean
        get() = findTask?.get()?.isRunning() ?: false

    override fun refreshPosition(wsg84Longitude: Double, wsg84Latitude: Double) {
        if (findTask?.get() == null) {
            "寻找模式任务不存在".log(ERROR, "FindTaskController")
            return
        }
        // This is true only when the task exists and reports that it is not running.
        if (findTask.get()?.isRunning()?.not() == true) {
            "寻找模式尚未开启".log(DEBUG, "FindTaskController")
            return
        }
        // The payload pairs the task's imei with the WGS84 coordinates.
        PhonePositionEvent.sendEvent(
            Pair(
                findTask.get()?.imei ?: "",
                PhonePosition(
                    wsg84Longitude,
                    wsg84Latitude
                )
            )
        )
    }

    /**
     * Branch order matters: only a running task that is not already ending gets the end request,
     * so the event is not sent twice.
     */
    override fun stop() {
        if (findTask?.get() == null) {
            "寻找模式任务不存在".log(DEBUG, "FindTaskController")
        } else if (findTask.get()?.isRunning() == true && findTask.get()?.isEnding() == false) {
            // The work mode is reset before the end event is published.
            findTask.get()?.workMode = WorkMode.WORK_MODE_NORMAL
            FindModeSwitchEvent.sendEvent(Pair(findTask.get()?.imei ?: "", false))
            "寻找模式结束指令已发送".log(DEBUG, "FindTaskController")
        } else if (findTask.get()?.isEnding() == true) {
            "寻找模式正在执行结束".log(DEBUG, "FindTaskController")
        } else {
            "寻找模式尚未开启".log(DEBUG, "FindTaskController")
        }
    }

    override fun startProximityScan(callBack: LifeCallBack) {
        if (findTask?.get() == null) {
            "寻找模式任务不存在".log(ERROR, "FindTaskController")
        } else if (findTask.get()?.isRunning()?.not() == true) {
            "寻找模式尚未开启".log(DEBUG, "FindTaskController")
        } else {
            // The callback is passed on only here; in the other branches it is never invoked.
            findTask.get()?.startProximityScan(callBack)
        }
    }
}
