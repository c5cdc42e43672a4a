package com.ixvonia.sdk.tracker.task.positioning

import com.ixvonia.sdk.tracker.AccuracyPositionFlow
import com.ixvonia.sdk.tracker.ImmediateAccuracyPositionFlow
import com.ixvonia.sdk.tracker.TaskHashAppender
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logInCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * 任务流程,当前在哪一步,每个步骤多少次发送,多长频率发送
 */
class AccuracyPositionTask {
    /**
     * Runs the first stage. Each collector starts the next stage, so this call returns only after
     * step2, step3 and finish have run for every emitted value.
     */
    private suspend fun step1(imei: String) {
        coroutineScope {
            // catch handles only errors from the position flow itself; anything thrown while a
            // collector runs the later steps passes through it. device must be non-null here or
            // this throws.
            ImmediateAccuracyPositionFlow(imei, device!!).createPositionFlow()
                .catch { e ->
                    val errorMsg = "step1 execute error:" + e.message
                    if (errorMsg != null) {
                        logInCoroutine(LogLevel.ERROR,"AccuracyPosition"
                            ,errorMsg
                            )
                    }
                }
                .collect (Step1Collector(this@AccuracyPositionTask,imei))
        }
    }

    internal class Step1Collector(private val task: AccuracyPositionTask,private val imei:String) :FlowCollector<Int> {
        /**
         * The emitted value is ignored; each emission drives one full pass through all the
         * remaining steps.
         */
        override suspend fun emit(value: Int) {
            sendAndWait()
        }

        private suspend fun sendAndWait() {
            getSingleLocation(imei = imei,device=task.device!!)
            logInCoroutine(LogLevel.DEBUG,"AccuracyPositionTask"
                ,TaskHashAppender.appendTaskHash(task, StringBuilder()," IMEI:").append(task.getImei()).append(" STEP1 ---> 获取位置成功，进入2分钟等待").toString()
            )
            // delay is cancellable, so cancelling the surrounding scope ends the task here without
            // reaching step2.
            delay(task.getDelayMillis())
            task.step2(imei)
        }
    }

    private suspend fun step2(imei: String) {
        coroutineScope {
            // Same flow type as step3, but with 1 where step3 passes 0.
            AccuracyPositionFlow(1,imei,device!!).createPositionFlow()
                .catch {e ->
                    val errorMsg = "step2 execute error:" + e.message
                    if (errorMsg != null) {
                        logInCoroutine(LogLevel.ERROR,"AccuracyPosition"
                            ,errorMsg
                        )
                    }
                }
                .collect (Step2Collector(this@AccuracyPositionTask,imei))
        }
    }

    class Step2Collector(private val task: AccuracyPositionTask,private val imei:String) :FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            sendAndWait()
        }

        private suspend fun sendAndWait() {
            // Step is set to 1 before the send, the same order step3 follows.
            task.setStep(1)
            sendCommandOnce()
            logInCoroutine(LogLevel.DEBUG,"AccuracyPositionTask"
                ,TaskHashAppender.appendTaskHash(task, StringBuilder()," IMEI:").append(task.getImei()).append(" STEP2 ---> 指令发送成功，进入3min等待").toString()
            )
            delay(task.getDelayMillis())
            task.step3(imei)
        }

        private suspend fun sendCommandOnce(){
            task.sendCommand(task.getCommandType(),task.getRetryTimes(),task.getPosition())
        }
    }

    private suspend fun step3(imei: String) {
        coroutineScope {
            AccuracyPositionFlow(0,imei,device!!).createPositionFlow()
                .catch {e ->
                    val errorMsg = "step3 execute error:" + e.message
                    if (errorMsg != null) {
                        logInCoroutine(LogLevel.ERROR,"AccuracyPosition"
                            ,errorMsg
                        )
                    }
                }
                .collect (Step3Collector(this@AccuracyPositionTask,imei))
        }
    }

    class Step3Collector(private val task: AccuracyPositionTask,private val imei:String) :FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            sendAndRetry()
        }

        private suspend fun sendAndRetry() {
            task.setStep(1)
            sendCommandOnce()
            logInCoroutine(LogLevel.DEBUG,"AccuracyPositionTask"
                ,TaskHashAppender.appendTaskHash(task, StringBuilder()," IMEI:").append(task.getImei()).append(" STEP3 ---> 指令发送成功，进入3min等待").toString()
            )
            delay(task.getDelayMillis())
            // Send once more with step 0 before finishing the task
            task.setStep(0)
            sendCommandOnce()
            // finish runs only after both sends return; an exception from either send skips it.
            task.finish(imei)
        }

        private suspend fun sendCommandOnce(){
            task.sendCommand(task.getCommandType(),task.getRetryTimes(),task.getPosition())
        }
    }
}
