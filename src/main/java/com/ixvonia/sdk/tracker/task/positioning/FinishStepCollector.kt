/*
 * Flow collector that ends the accuracy positioning flow: for each emitted value, whatever it is,
 * it sets the task step to 0, resends the task's command, logs completion, and clears the flag for
 * the task's IMEI.
 */
package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.FlagChangedEvent
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logInCoroutine
import com.ixvonia.sdk.tracker.tracker.PetTrackerDevice
import kotlinx.coroutines.flow.FlowCollector

/** 高精度定位流程完成收集器：流程走完 */
internal class FinishStepCollector(
    private val task: AccuracyPositionTask,
    private val device: PetTrackerDevice,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        finishStepAndReport()
    }

    private suspend fun finishStepAndReport() {
        task.setStep(0)
        task.sendCommand(task.getCommandType(), task.getRetryTimes(), task.getPosition())
        logInCoroutine(LogLevel.DEBUG, "AccuracyPositionTask") {
            "$task IMEI:${task.imei} FINISH STEP ---> 高精度定位流程完成"
        }
        // The event pairs the IMEI with false and is sent last, after the command and the log.
        FlagChangedEvent.sendEvent(Pair(task.imei, false))
    }
}
