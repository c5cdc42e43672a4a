/*
 * Puts the task into the wait state before proximity scanning, logs it, calls invokeEndedInMainIO,
 * logs again, and then passes imei and type to waitingForStartProximityScan.
 */
package com.ixvonia.sdk.tracker.task.find

import com.ixvonia.sdk.tracker.FindTaskHashAppender
import com.ixvonia.sdk.tracker.FindTaskInfoAppender
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logInCoroutine

internal suspend fun FindTask.startWaitingForProximityScan(type: Int) {
    // The state must be set before the first log, because that log appends the state and so
    // records this new value.
    state = StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_WAIT
    logInCoroutine(
        LogLevel.DEBUG,
        FindTask::class.java.simpleName,
        FindTaskInfoAppender.appendTaskInfo(
            this,
            FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
            "  当前设备位置为GPS或Wi-Fi信号，且距离目标100米以内，等待开启近场搜索，当前state："
        ).append(state).toString(),
        null
    )
    invokeEndedInMainIO()
    logInCoroutine(
        LogLevel.DEBUG,
        FindTask::class.java.simpleName,
        FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei).append("  等待开启近场搜索").toString(),
        null
    )
    // Runs last, after both logs and the ended call.
    waitingForStartProximityScan(imei, type)
}
