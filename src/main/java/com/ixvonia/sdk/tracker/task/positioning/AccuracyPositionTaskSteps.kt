/*
 * Runs the timed steps of an accuracy positioning task: steps 1 and 2 each log, wait waitSeconds()
 * and start the next step, while step 3 collects a position flow into a Step3Collector and hands
 * over to step3 on a flow error. getSingleLocation turns the device's callback location request
 * into a suspending call.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.AccuracyPositionFlow
import com.ixvonia.sdk.tracker.TaskHashAppender
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPositionTask.Step3Collector
import com.ixvonia.sdk.tracker.log
import com.ixvonia.sdk.tracker.logInCoroutine

import com.ixvonia.sdk.tracker.tracker.PetTrackerDevice
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.catch

internal suspend fun AccuracyPositionTask.runStep1(imei: String) {
    logInCoroutine(
        LogLevel.DEBUG,
        "AccuracyPositionTask",
        TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")
            .append(imei)
            .append(" STEP1 ---> 步骤完成进入用户等待，等待时间：")
            .append(waitSeconds())
            .append(" 秒").toString(),
        null
    )
    // Seconds to milliseconds, e.g. 30 gives 30000 ms; delay is cancellable, so cancelling here
    // means startStep2 never runs.
    delay(waitSeconds() * 1000L)
    startStep2(imei)
}

internal suspend fun AccuracyPositionTask.runStep2(imei: String) {
    logInCoroutine(
        LogLevel.DEBUG,
        "AccuracyPositionTask",
        TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")
            .append(imei)
            .append(" STEP2 ---> 步骤完成进入用户等待，等待时间：")
            .append(waitSeconds())
            .append(" 秒").toString(),
        null
    )
    delay(waitSeconds() * 1000L)
    startStep3(imei)
}

internal suspend fun AccuracyPositionTask.runStep3(imei: String) {
    // Throws NullPointerException before any flow is built if the task has no device.
    val device = device!!
    val collector = Step3Collector(this, imei)
    AccuracyPositionFlow(2, imei, device)
        .createPositionFlow()
        .catch { throwable ->
            log(
                LogLevel.ERROR,
                "AccuracyPositionTask",
                "STEP3 发生Exception",
                throwable
            )
            // catch only sees errors from upstream, not from the collector; the flow ends here and
            // step3 takes over with the same IMEI.
            step3(imei)
        }
        .collect(collector)
}

/**
 * Asks the device for one location report (property "7") and waits for the request's answer. A
 * failed request is logged; the step goes on either way.
 */
internal suspend fun getSingleLocation(imei: String, device: PetTrackerDevice) {
    // Both callbacks resume with Unit, so callers cannot tell success from failure; the isActive
    // checks avoid resuming a cancelled or already resumed continuation.
    suspendCancellableCoroutine { continuation ->
        device.requestDeviceLocationUpdate({
            if (continuation.isActive) continuation.resume(Unit)
        }) {
            log(LogLevel.ERROR, "AccuracyPositionTask", "$imei single location request error: ${it.msg}")
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
