package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.AccuracyPositionFlow
import com.ixvonia.sdk.tracker.TaskHashAppender
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.task.positioning.AccuracyPositionTask.Step3Collector
import com.ixvonia.sdk.tracker.logInCoroutine

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch

internal suspend fun AccuracyPositionTask.runStep1(imei: String) {
    logInCoroutine(
        LogLevel.DEBUG,
        "AccuracyPositionTask",
        TaskHashAppender.logTaskHash(this, StringBuilder(), " IMEI:")
            .append(currentImei())
            .append(" STEP1 ---> 步骤完成进入用户等待，等待时间：")
            .append(waitSeconds())
            .append(" 秒").toString(),
        null
    )
    // waitSeconds() counts seconds but delay takes milliseconds, so 5 becomes 5000 ms. A zero or
    // negative value resumes at once.
    delay(waitSeconds() * 1000L)
    step2(imei)
}

internal suspend fun AccuracyPositionTask.runStep2(imei: String) {
    logInCoroutine(
        LogLevel.DEBUG,
        "AccuracyPositionTask",
        TaskHashAppender.logTaskHash(this, StringBuilder(), " IMEI:")
            .append(currentImei())
            .append(" STEP2 ---> 步骤完成进入用户等待，等待时间：")
            .append(waitSeconds())
            .append(" 秒").toString(),
        null
    )
    delay(waitSeconds() * 1000L)
    step3(imei)
}

internal suspend fun AccuracyPositionTask.runStep3(imei: String) {
    // Throws NullPointerException when no device is set, before any flow starts.
    val device = device!!
    val collector = Step3Collector(this, imei)
    // catch sees only exceptions from the upstream flow, not ones thrown by the collector. It
    // logs, calls retry(), then the flow completes.
    AccuracyPositionFlow(2, imei, device)
        .createPositionFlow()
        .catch { throwable ->
            logInCoroutine(
                LogLevel.ERROR,
                "AccuracyPositionTask",
                "STEP3 发生Exception",
                throwable
            )
            retry()
        }
        .collect(collector)
}
