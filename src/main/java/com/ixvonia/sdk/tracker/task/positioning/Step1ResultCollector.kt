/*
 * Handles the step-1 result: it runs onStep1Done on the main dispatcher, sets step 1 and resends
 * the command, then either stops on -1 or waits the task's delay and starts step 2 for the IMEI
 * given to the constructor.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.FlagChangedEvent
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logInCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// ==================== Step1 Result Handler ====================

/** Step1 结果处理：发送指令，进入 STEP1 等待阶段 */
private class Step1ResultCollector(
    private val task: AccuracyPositionTask,
    private val imei: String,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        handleStep1Result(value)
    }

    private suspend fun handleStep1Result(result: Int) {
        withContext(Dispatchers.Main) {
            task.onStep1Done?.invoke()
        }
        task.setStep(1)
        task.sendCommand(task.getCommandType(), task.getRetryTimes(), task.getPosition())
        // A result of -1 means the send failed, so the IMEI's flag is cleared and step 2 is never
        // started.
        if (result == -1) {
            logInCoroutine(LogLevel.ERROR, "AccuracyPositionTask") {
                "$task IMEI:${task.imei} STEP1 ---> 指令发送异常，终止高精度定位"
            }
            FlagChangedEvent.sendEvent(Pair(task.imei, false))
            return
        }
        logInCoroutine(LogLevel.DEBUG, "AccuracyPositionTask") {
            "$task IMEI:${task.imei} STEP1 ---> 指令发送成功，进入3min等待"
        }
        // If the coroutine is cancelled during this wait, step 2 does not start.
        delay(task.getDelayMillis())
        task.startStep2(imei)
    }
}
