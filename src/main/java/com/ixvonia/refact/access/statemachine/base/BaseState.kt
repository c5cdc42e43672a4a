/*
 * Wraps each state's enter and exit with boot-timing logs under the "BootTimer" filter, using
 * SystemClock.uptimeMillis. Entering logs, runs the subclass's enterMethod, then logs how long
 * entering took. Exit logs time in the state and since startStateTime, except for the "100" state,
 * which reports elapsed time on entry and resets startStateTime on exit.
 */
package com.ixvonia.refact.access.statemachine.base

import android.os.SystemClock
import com.ixvonia.refact.utils.JLog

abstract class BaseState constructor(val percent: String = "NAN") : BaseCommonState() {
    /**
     * Uptime at which a non-"100" state was entered; exit subtracts it to get the time spent in
     * the state.
     */
    private var enterStateTime = 0L
    // 记录开机到 x% 之间的时间.
    private var startStateTime = SystemClock.uptimeMillis()

    override fun enter() {
        if ("100" != percent) {
            enterStateTime = SystemClock.uptimeMillis()
            JLog.logdf("AccessState", START_TIME_FILTER,
                    String.format("%25s Enter Start -- [ %3s ]", javaClass.simpleName, percent))
        } else {
            JLog.logdf("AccessState", START_TIME_FILTER,
                    String.format("UService Start finished in %s ms.",
                            SystemClock.uptimeMillis() - startStateTime))
        }
        // Subclass work runs between the two logs, so the "Enter Finished" figure covers
        // enterMethod.
        enterMethod()
        JLog.logdf("AccessState", START_TIME_FILTER,
                String.format("%25s Enter Finished in %5s ms.",
                        javaClass.simpleName, SystemClock.uptimeMillis() - enterStateTime))

    }

    override fun exit() {
        if ("100" != percent) {
            val uptimeMillis = SystemClock.uptimeMillis()
            JLog.logdf("AccessState", START_TIME_FILTER,
                    String.format("%25s Exit  in %5s ms, total %5s ms.",
                            javaClass.simpleName,
                            uptimeMillis - enterStateTime,
                            uptimeMillis - startStateTime))
        } else {
            JLog.logdf("AccessState", START_TIME_FILTER, "Exit 100% percent. Reset start time.")
            // Later totals from this instance count from this exit.
            startStateTime = SystemClock.uptimeMillis()
        }
    }

    abstract fun enterMethod()

    companion object {
        private const val START_TIME_FILTER = "BootTimer"
    }
}
