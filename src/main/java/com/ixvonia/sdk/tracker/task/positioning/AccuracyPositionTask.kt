/*
 * Runs a high-accuracy positioning session for one device IMEI as three timed steps and a finish
 * step, with a user wait after step 1 and step 2. start() opens a fresh IO scope and launches step
 * 1. The step collectors each send or report, wait three minutes and then hand on to the user
 * wait, or to the finish for step 3. A user wait ends through skipStep(), through its wait job, or
 * at once when userDelay is 0. Listeners bound in init cut this short: a GPS or high-accuracy
 * position finishes or advances the step, and an offline, flag or finish event ends the run.
 * currentStep, status and the job fields are shared between those listeners and the step
 * coroutines.
 */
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
import com.ixvonia.sdk.tracker.DefaultAccuracyPositionFlow
import com.ixvonia.sdk.tracker.PositioningDevicePositionEvent
import com.ixvonia.sdk.tracker.FlagChangedEvent
import com.ixvonia.sdk.tracker.PositionFinishEvent
import com.ixvonia.sdk.tracker.TagLogger
import com.ixvonia.sdk.tracker.PositioningTrackerOnlineEvent
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.tracker.PetTrackerDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 任务流程,当前在哪一步,每个步骤多少次发送,多长频率发送
 */
class AccuracyPositionTask(val imei: String) {
    /**
     * Null until start() and again after reset(). Every launch goes through scope?.launch, so
     * after a reset nothing new is started and the job fields receive null.
     */
    private var scope: CoroutineScope? = null

    private var onStarted: (() -> Unit)? = null// 开始高精度定位回调
    private var onStateChange: ((AccuracyPosition) -> Unit)? = null   // 状态变化(step1,step2,step3)
    private var onError: ((ULifeError) -> Unit)? = null               // 高精度定位错误
    private var onEnd: (() -> Unit)? = null                           // 所有步骤结束

    private var latestPosition: DevicePosition? = null // 缓存的位置信息

    /**
     * skipStep() refuses while this is 1. A value of 0 during a step means the run sits in the
     * user wait that follows it.
     */
    private var status: Int = 0 // 状态 0 代表未在定位, 1 代表定位中

    /**
     * 3 * 60 * 1000 = 180000 ms. Each step collector waits this long after sending before it moves
     * on.
     */
    private val timeoutMs = 3 * 60 * 1000L // 3分钟
    /**
     * Seconds of user wait after step 1 and step 2. start() resets it to 7200 when given null. A
     * value of 0 skips the wait and starts the next step at once.
     */
    private var userDelay: Int = 7200 // 用户等待时间
    /**
     * -1 is idle, 0/1/2 are steps 1/2/3 and their user waits, and 10 is the finish step. Code
     * compares currentStep + 1 with stepOne..stepThree, so -1 and 10 match no step branch.
     */
    private var currentStep: Int = -1 // 开始默认是未开始 -> -1
    private val stepOne = 1 // 第一步 step 1
    private val stepTwo = 2 // 第二步 step 2
    private val stepThree = 3 // 第三步 step 3

    /**
     * Set by start(). step1/step2/step3 dereference it with !!, while finishStep() skips its work
     * when it is null.
     */
    internal var device: PetTrackerDevice? = null // 设备信息

    // region ---------------- 各步骤job，方便取消指定job
    private var step1Job: Job? = null // StepOne 任务
    /**
     * Kept so the position listener, skipStep() and finishCurrentStep() can cancel one step or
     * wait without touching the others.
     */
    private var step2Job: Job? = null // StepTwo 任务
    private var step3Job: Job? = null // StepThree 任务
    private var userTimeStep1Job: Job? = null // StepOne 等待用户计时任务
    private var userTimeStep2Job: Job? = null // StepTwo 等待用户计时任务
    // endregion

    val isRunning get() = currentStep > -1

    /**
     * Each listener binds on its own IO scope rather than on scope, so it keeps running after
     * reset(). Only release() unbinds them.
     */
    init {
        /**
         * 监听设备位置
         */
        PositioningDevicePositionEvent.bindEvent(imei, CoroutineScope(Dispatchers.IO)) {
            // 验证是否当前所对应的imei
            if (!isSameImei(it.first)) return@bindEvent

            // Checked before updating the manager, so positions that arrive while idle do not
            // change its high-accuracy state.
            if (!isRunning) return@bindEvent
            val isHighAccuracy = AccuracyPositionManager.updateHighAccuracyPosition(it.second)
            /**
             * 不满足条件直接返回
             */
            if (!isRunning || currentStep == -1) {
                // Checked again after the manager call because reset() runs from another
                // listener's coroutine and may have ended the run in between.
                logInCoroutine(
                    LogLevel.ERROR,
                    "AccuracyPositionTask",
                    "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei 不符合條件 $isRunning $imei $currentStep",
                    null
                )
                return@bindEvent
            }
            // A GPS fix ends the current step at once. Any other type has to be high-accuracy and
            // reach the step's location count.
            val isGPS = it.second.type == "gps"

            logInCoroutine(
                LogLevel.DEBUG,
                "AccuracyPositionTask",
                "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei 位置信息：${it.second}",
                null
            )
            // Cached so later state reports, error reports and the collectors' sendCommand calls
            // carry the last position.
            latestPosition = it.second
            val mLocationCount = AccuracyPositionManager.mLocationCount

            logInCoroutine(
                LogLevel.DEBUG, "AccuracyPositionTask",
                "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei 定位信息: isGps=$isGPS, currentStep=$currentStep, isHigh=$isHighAccuracy, mLocationCount=$mLocationCount",
                null
            )

            // Covers steps 1–3 and their user waits (currentStep 0..2), but not the finish step.
            // finishCurrentStep(false) cancels that step's jobs and runs finishStep().
            if (isGPS && currentStep <= 2) {
                // finish 流程, user stop = false
                finishCurrentStep(false)
            } else if (isHighAccuracy && AccuracyPositionManager.mLocationCount >= currentStep + 1) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    "AccuracyPositionTask",
                    "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei 不是GPS，且是high，跳过等待3min超时，step1,step2进入等待用户选择的userTimeout。step3直接结束高精度定位",
                    null
                )
                // Reached for a non-GPS high-accuracy position once the manager's count reaches
                // the next step number. For example, currentStep 1 needs mLocationCount >= 2, and
                // the when then picks stepTwo.
                when (currentStep + 1) {
                    // let runs only while step1Job is still set, meaning Step1Collector has not
                    // finished its three-minute delay. Cancelling the job stops that delay, so the
                    // user wait is started once, here, instead of twice.
                    stepOne -> step1Job?.let { // step1
                        cancelJob(step1Job) // 取消job
                        step1Job = null
                        logInCoroutine(
                            LogLevel.DEBUG,
                            "AccuracyPositionTask",
                            "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei STEP1 ---> 结束3min超时等待，进入STEP1完成后的用户等待时间",
                            null
                        )
                        userExecuteTimeStep1(imei)
                    }

                    // Same as step 1: the step 2 collector's delay is cut short and the step 2
                    // user wait begins.
                    stepTwo -> step2Job?.let { // step2
                        cancelJob(step2Job) // 取消job
                        step2Job = null
                        logInCoroutine(
                            LogLevel.DEBUG,
                            "AccuracyPositionTask",
                            "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei STEP2 ---> 结束3min超时等待，进入STEP2完成后的用户等待时间",
                            null
                        )
                        userExecuteTimeStep2(imei)
                    }

                    // Step 3 has no user wait. The status is reported as 0 and the flow goes
                    // straight to the finish step.
                    stepThree -> step3Job?.let { // step3
                        cancelJob(step3Job) // 取消job
                        step3Job = null
                        logInCoroutine(
                            LogLevel.DEBUG,
                            "AccuracyPositionTask",
                            "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei STEP3 ---> 结束3min超时等待，完成高精度定位",
                            null
                        )
                        status = 0
                        // 结束step3
                        invokeChangeInMainIO(currentStep, status, latestPosition)
                        finishStep(imei)
                    }
                }

            } else {
                // No action here. The running step's own three-minute delay moves it on.
                logInCoroutine(
                    LogLevel.DEBUG,
                    "AccuracyPositionTask",
                    "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei 不是GPS，且不是high。等待3min超时，step1,step2进入等待用户选择的userTimeout。step3直接结束高精度定位",
                    null
                )
            }
        }

        /**
         * 监听停止定位事件
         */
        FlagChangedEvent.bindEvent(imei, CoroutineScope(Dispatchers.IO)) {
            // Reached for this IMEI's flag event, including the one sent on offline and after a
            // step 1 flow error. It tears the run down through reset().
            if (isSameImei(it.first) && isRunning) {
                // 高精度已标记为结束
                reset()
            } else {
                logInCoroutine(
                    LogLevel.DEBUG,
                    "AccuracyPositionTask",
                    "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei checkImei:${isSameImei(imei)} isRunning:$isRunning PositionEndEvent不处理",
                    null
                )
            }
        }

        /**
         * 监听定位结束事件
         */
        PositionFinishEvent.bindEvent(imei, CoroutineScope(Dispatchers.IO)) {
            // Moves a running task to the finish step. Because currentStep 10 still counts as
            // running, a repeat event starts the finish flow again.
            if (isSameImei(it.first) && isRunning) {
                // finish
                finishStep(it.first)
            } else {
                logInCoroutine(
                    LogLevel.DEBUG,
                    "AccuracyPositionTask",
                    "${TaskHashAppender.appendTaskHash(this@AccuracyPositionTask, StringBuilder(), " IMEI:")}$imei checkImei:${isSameImei(imei)} isRunning:$isRunning PositionEndEvent2不处理",
                    null
                )
            }
        }

        /**
         * 监听设备是否在线
         */
        PositioningTrackerOnlineEvent.bindEvent(imei, CoroutineScope(Dispatchers.IO)) {
            // Acts only when this IMEI reports offline during a run.
            if (!isSameImei(it.first) || it.second.isOnline || !isRunning) return@bindEvent
            // The error is reported first, then the flag event is sent, which the flag listener
            // above turns into reset().
            invokeErrorInMainIO(Error.DEVICE_OFFLINE_ERROR)
            // ----------- 结束高精度定位
            FlagChangedEvent.sendEvent(Pair(imei, true))
        }
    }

    /**
     * 开始高精度定位
     */
    fun start(
        userDelay: Int?,
        device: PetTrackerDevice,
        onStarted: () -> Unit,
        onStateChange: (AccuracyPosition) -> Unit,
        onError: (ULifeError) -> Unit,
        onEnd: (() -> Unit)?
    ) {
        this.onStarted = onStarted
        this.onStateChange = onStateChange
        this.onError = onError
        this.onEnd = onEnd
        // A repeat start while running only replaces the callbacks and re-reports the current step
        // with its current status. No new flow or scope is created.
        if (isRunning) {
            this.onStateChange?.invoke(AccuracyPosition(currentStep, status, latestPosition))
            TagLogger.log(
                AccuracyPositionTask::class.java,
                "getSimpleName(...)",
                LogLevel.DEBUG,
                "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 高精度流程已开始，不再执行当前流程"
            )
            return
        }
        // Applied only to a new run. A repeat start keeps the earlier delay and device.
        this.userDelay = userDelay ?: 7200
        this.device = device
        // new scope
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        // -------------------- 开始step1 --------------------
        TagLogger.log(
            AccuracyPositionTask::class.java,
            "getSimpleName(...)",
            LogLevel.DEBUG,
            "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei STEP1 ---> 发送STEP1指令"
        )
        // Step 1 is marked as locating before its job launches, so a position that arrives right
        // away passes the currentStep checks in the listener.
        currentStep = 0 // 选择第一步 currentStep is 0
        status = 1
        step1Job = scope?.launch { step1(imei) }
    }

    /**
     * 进入finish流程
     */
    fun finishStep(imei: String) {
        // currentStep 10 keeps isRunning true while no step branch in the listener, skipStep() or
        // finishCurrentStep() matches it any more.
        TagLogger.log(
            AccuracyPositionTask::class.java,
            "getSimpleName(...)",
            LogLevel.DEBUG,
            "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}${this.imei} FINISH STEP ---> 发送结束指令"
        )
        // 设置结束标记为10
        currentStep = 10
        // Launched in the task scope, so reset() cancels the finish flow too. Flow errors go to
        // onFinishStepError, and FinishStepCollector handles each emission.
        scope?.launch {
            val d = device ?: return@launch

            DefaultAccuracyPositionFlow(
                imei, d
            )
                .createPositionFlow()
                .catch {
                    onFinishStepError(it)
                }
                .collect(
                    FinishStepCollector(
                        this@AccuracyPositionTask,
                        d
                    )
                )
        }
    }

    /**
     * 开始step2流程
     */
    fun startStep2(imei: String) {
        // Called from a user-wait path. status stays 0 until Step2Collector sets it to 1 on the
        // flow's first emission.
        TagLogger.log(
            AccuracyPositionTask::class.java,
            "getSimpleName(...)",
            LogLevel.DEBUG,
            "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}${this.imei} STEP2 ---> 发送STEP2指令"
        )
        // 设置第二步开始标记为1
        currentStep = 1
        // 开始step2
        step2Job = scope?.launch { step2(imei) }
    }

    /**
     * 跳过当前正处于的流程
     */
    fun skipStep() {
        // Skipping is allowed only during a user wait, where status is 0.
        if (this.status == 1) {
            TagLogger.log(
                AccuracyPositionTask::class.java,
                "getSimpleName(...)",
                LogLevel.ERROR,
                "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 当前处于定位中，无法跳过"
            )
            return
        }
        // currentStep 0 or 1 with status 0 is the wait after step 1 or step 2. Any other step
        // leaves this call with no effect.
        when (this.currentStep + 1) {
            stepOne -> {
                TagLogger.log(
                    AccuracyPositionTask::class.java,
                    "getSimpleName(...)",
                    LogLevel.DEBUG,
                    "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 当前处于STEP1用户等待，即将跳入STEP2"
                )
                // 结束用户等待时间 STEP1job 进入 STEP2
                cancelJob(this.userTimeStep1Job) // 取消job
                this.userTimeStep1Job = null
                startStep2(imei)
            }

            stepTwo -> { // step2
                TagLogger.log(
                    AccuracyPositionTask::class.java,
                    "getSimpleName(...)",
                    LogLevel.DEBUG,
                    "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 当前处于STEP2用户等待，即将跳入STEP3"
                )
                // 结束用户等待时间 STEP2job 进入 STEP3
                cancelJob(this.userTimeStep2Job) // 取消job
                this.userTimeStep2Job = null
                startStep3(imei)
            }
        }
    }

    /**
     * 开始等待用户选择执行高精度 second
     */
    suspend fun userExecuteTimeStep2(imei: String) {
        // The user-wait state, step 2 with status 0, is reported before the wait starts, so the UI
        // can offer the skip.
        status = 0 // 等待用户选择执行高精度时将状态置0
        invokeChangeInMainIO(currentStep, status, latestPosition)
        // With userDelay 0 (also the value after reset()), step 3 starts at once in this
        // coroutine.
        if (userDelay != 0) {
            // ---------- 等待用户点击执行进入STEP3 ----------
            userTimeStep2Job = scope?.launch { runStep2(imei) }
        } else {
            logInCoroutine(
                LogLevel.DEBUG,
                "AccuracyPositionTask",
                "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}${this.imei} STEP2 ---> 用户等待时间为0，直接进入STEP3",
                null
            )
            startStep3(imei)
        }
    }

    /**
     * 开始等待用户选择执行高精度 first
     */
    suspend fun userExecuteTimeStep1(imei: String) {
        // Mirrors userExecuteTimeStep2, one step earlier: step 1 with status 0 is reported, and
        // then either a wait job starts or step 2 starts at once.
        status = 0 // 等待用户选择执行高精度时将状态置0
        invokeChangeInMainIO(currentStep, status, latestPosition)
        if (userDelay != 0) {
            // ---------- 等待用户点击执行进入STEP2 ----------
            userTimeStep1Job = scope?.launch { runStep1(imei) }
        } else {
            logInCoroutine(
                LogLevel.DEBUG,
                "AccuracyPositionTask",
                "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}${this.imei} STEP1 ---> 用户等待时间为0，直接进入STEP2",
                null
            )
            startStep2(imei)
        }
    }


    /**
     * 重置所有信息
     */
    suspend fun reset() {
        // Order matters: currentStep goes to -1 first so the listeners and the step code stop
        // treating the task as running. The scope is then cancelled, and onEnd is called before
        // the callbacks are dropped.
        logInCoroutine(
            LogLevel.DEBUG,
            "AccuracyPositionTask",
            "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 结束高精度定位",
            null
        )

        // From here isRunning is false, so any listener event that arrives during the rest of
        // reset() is ignored.
        currentStep = -1
        // 释放用户等待时间
        userDelay = 0
        // 释放缓存的Position
        latestPosition = null
        // 取消scope下所有子job
        scope?.cancel()
        // 清理scope
        scope = null
        // 全部cancel后置空所有job
        listOf(
            step1Job,
            step2Job,
            step3Job,
            userTimeStep1Job,
            userTimeStep2Job
        ).forEach { cancelJob(it) }

        // 在main线程回调结束
        withContext(Dispatchers.Main) {
            // Invoked on the main thread, before onEnd is cleared at the end of this method.
            onEnd?.invoke()
        }

        step1Job = null
        step2Job = null
        step3Job = null
        userTimeStep1Job = null
        userTimeStep2Job = null

        onStateChange = null
        onError = null
        onStarted = null
        onEnd = null
    }

    /**
     * 完成当前高精度流程
     * @param isUserStop
     *    true: 用户手动停止
     *    false: 已获取高精度位置
     */
    fun finishCurrentStep(isUserStop: Boolean) {
        // The step is chosen from currentStep. For example, currentStep 1 selects stepTwo, which
        // cancels both the step 2 job and its user-wait job, since the fix may land in either
        // phase.
        when (this.currentStep + 1) {
            stepOne -> { // step 1
                TagLogger.log(
                    AccuracyPositionTask::class.java,
                    "getSimpleName(...)",
                    LogLevel.DEBUG,
                    "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei " +
                            if (isUserStop) "STEP1 ---> 直接进入 FINISH STEP，结束高精度"
                            else "STEP1 ---> 已获取高精度位置，直接进入 FINISH STEP"
                )

                // 结束step1job
                cancelJob(step1Job)
                this.step1Job = null
                // 结束用户等待时间Job
                cancelJob(userTimeStep1Job)
                this.userTimeStep1Job = null

                finishStep(imei)
            }

            stepTwo -> { // step 2
                TagLogger.log(
                    AccuracyPositionTask::class.java,
                    "getSimpleName(...)",
                    LogLevel.DEBUG,
                    "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei " +
                            if (isUserStop) "STEP2 ---> 直接进入 FINISH STEP，结束高精度"
                            else "STEP2 ---> 已获取高精度位置，直接进入 FINISH STEP"
                )

                // 结束step2job
                cancelJob(step2Job)
                this.step2Job = null
                // 结束用户等待时间Job
                cancelJob(userTimeStep2Job)
                this.userTimeStep2Job = null

                finishStep(imei)
            }

            // Step 3 has no user-wait job, so only step3Job is cancelled.
            stepThree -> { // step 3
                TagLogger.log(
                    AccuracyPositionTask::class.java,
                    "getSimpleName(...)",
                    LogLevel.DEBUG,
                    "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei " +
                            if (isUserStop) "STEP3 ---> 直接进入 FINISH STEP，结束高精度"
                            else "STEP3 ---> 已获取高精度位置，直接进入 FINISH STEP"
                )

                // 结束step3job
                cancelJob(step3Job)
                this.step3Job = null

                finishStep(imei)
            }
        }
    }

    /**
     * 启动step3
     */
    fun startStep3(imei: String) {
        // status is set to 1 by the step collector when its flow emits, not here.
        TagLogger.log(
            AccuracyPositionTask::class.java,
            "getSimpleName(...)",
            LogLevel.DEBUG,
            "${TaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}${this.imei} STEP3 ---> 发送STEP3指令"
        )
        // 设置第三步开始标记为2
        currentStep = 2
        // 开始step3
        step3Job = scope?.launch { runStep3(imei) }
    }

    /**
     * 在主线程回调onStateChange
     */
    suspend fun invokeChangeInMainIO(step: Int, status: Int, position: DevicePosition?) {
        // A no-op after reset(), because onStateChange is then null.
        withContext(Dispatchers.Main) {
            onStateChange?.invoke(AccuracyPosition(step, status, position))
        }
    }

    /**
     * 在主线程回调onError
     */
    suspend fun invokeErrorInMainIO(error: Error) {
        // The error is wrapped in a ULifeException with its value and code. The state passed along
        // always has status 0, together with the current step and cached position. Nothing runs
        // when onError is null.
        withContext(Dispatchers.Main) {
            onError?.apply {
                Process.processError(
                    ULifeException(error.value,
                    error.code),error.value, AccuracyPosition(currentStep, 0, latestPosition), this)
            }
        }
    }

    /**
     * Accepts null and already-cancelled jobs, so callers can pass any job field without checking
     * it.
     */
    fun cancelJob(job: Job?) {
        if (job == null) return
        if (!job.isCancelled) {
            job.cancel()
        }
    }

    /**
     * True during step 1 or step 2 and during the user wait after each, because currentStep keeps
     * the step index through the wait.
     */
    fun isStep1OrStep2(): Boolean {
        return this.currentStep == 0 || this.currentStep == 1
    }

    fun isSameImei(imei: String) = (imei == this.imei)

    // Accessors for the step runners and collectors kept in the other files of this package.
    internal val onStep1Done get() = onStarted
    internal val onFinish get() = onEnd

    /** Seconds of the user wait after step 1 and step 2. */
    internal fun waitSeconds(): Int = userDelay

    /** Length of one step's wait for a high-accuracy fix (3 minutes). */
    internal fun getDelayMillis(): Long = timeoutMs

    /** Sets the locating status: 1 locating, 0 not locating. */
    internal fun setStep(status: Int) {
        this.status = status
    }

    /**
     * Returns currentStep. The collectors pass it as the step argument of sendCommand.
     */
    internal fun getCommandType(): Int = currentStep

    /**
     * Returns status, which the collectors pass as the status argument of sendCommand.
     */
    internal fun getRetryTimes(): Int = status

    internal fun getPosition(): DevicePosition? = latestPosition

    /** Reports the given step, status and position through onStateChange on the main thread. */
    internal suspend fun sendCommand(step: Int, status: Int, position: DevicePosition?) {
        invokeChangeInMainIO(step, status, position)
    }

    internal fun finish(imei: String) {
        finishStep(imei)
    }

    /**
     *  释放事件Bus信息
     */
    fun release() {
        // Only drops this IMEI's listeners. Jobs in scope are cancelled by reset(), not here.
        PositioningDevicePositionEvent.release(imei)
        FlagChangedEvent.release(imei)
        PositionFinishEvent.release(imei)
        PositioningTrackerOnlineEvent.release(imei)
    }

    /**
     * Runs the first stage. Its collector moves on to the user wait after step 1, so this call
     * returns once that wait has been started for every emitted value.
     */
    private suspend fun step1(imei: String) {
        // coroutineScope keeps step1Job active until the flow and each emission's three-minute
        // wait have completed.
        coroutineScope {
            ImmediateAccuracyPositionFlow(imei, device!!).createPositionFlow()
                .catch { e ->
                    val errorMsg = "step1 execute error:" + e.message
                    if (errorMsg != null) {
                        logInCoroutine(LogLevel.ERROR,"AccuracyPosition"
                            ,errorMsg
                            )
                    }
                    // The failure is reported and the task ended, as when the device goes offline.
                    onStep1Error()
                    FlagChangedEvent.sendEvent(Pair(imei, true))
                }
                .collect (Step1Collector(this@AccuracyPositionTask,imei))
        }
    }

    /**
     * Runs inside step1Job. Cancelling that job from the position listener or finishCurrentStep()
     * interrupts the delay below.
     */
    internal class Step1Collector(private val task: AccuracyPositionTask,private val imei:String) :FlowCollector<Int> {
        /**
         * The emitted value is ignored; each emission runs step 1 and then starts the user wait
         * after it.
         */
        override suspend fun emit(value: Int) {
            sendAndWait()
        }

        private suspend fun sendAndWait() {
            getSingleLocation(imei = imei,device=task.device!!)
            logInCoroutine(LogLevel.DEBUG,"AccuracyPositionTask"
                ,TaskHashAppender.appendTaskHash(task, StringBuilder()," IMEI:").append(task.imei).append(" STEP1 ---> 获取位置成功，进入2分钟等待").toString()
            )
            // Waits 180000 ms for a high-accuracy position to shortcut this step through the
            // listener.
            delay(task.getDelayMillis())
            // Cleared before the user wait starts, so a late high-accuracy position finds step1Job
            // null and does not start a second user wait.
            task.step1Job = null
            task.userExecuteTimeStep1(imei)
        }
    }

    internal suspend fun step2(imei: String) {
        coroutineScope {
            // Errors here are only logged. The run neither ends nor moves on to the user wait.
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

    /**
     * For each emission: marks the task locating, reports step 1 with status 1 and the cached
     * position, waits three minutes, then enters the user wait after step 2.
     */
    class Step2Collector(private val task: AccuracyPositionTask,private val imei:String) :FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            sendAndWait()
        }

        private suspend fun sendAndWait() {
            task.setStep(1)
            sendCommandOnce()
            logInCoroutine(LogLevel.DEBUG,"AccuracyPositionTask"
                ,TaskHashAppender.appendTaskHash(task, StringBuilder()," IMEI:").append(task.imei).append(" STEP2 ---> 指令发送成功，进入3min等待").toString()
            )
            delay(task.getDelayMillis())
            // Cleared for the same reason as step1Job in Step1Collector: the listener's stepTwo
            // branch then does nothing.
            task.step2Job = null
            task.userExecuteTimeStep2(imei)
        }

        private suspend fun sendCommandOnce(){
            task.sendCommand(task.getCommandType(),task.getRetryTimes(),task.getPosition())
        }
    }

    internal suspend fun step3(imei: String) {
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

    /**
     * For each emission: reports step 3 as locating, waits three minutes, reports again with
     * status 0, then moves to the finish step.
     */
    class Step3Collector(private val task: AccuracyPositionTask,private val imei:String) :FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            sendAndRetry()
        }

        private suspend fun sendAndRetry() {
            task.setStep(1)
            sendCommandOnce()
            logInCoroutine(LogLevel.DEBUG,"AccuracyPositionTask"
                ,TaskHashAppender.appendTaskHash(task, StringBuilder()," IMEI:").append(task.imei).append(" STEP3 ---> 指令发送成功，进入3min等待").toString()
            )
            delay(task.getDelayMillis())
            // Send once more with step 0 before finishing the task
            task.setStep(0)
            // The second report carries status 0, marking the end of locating before finish() sets
            // currentStep to 10.
            sendCommandOnce()
            task.finish(imei)
        }

        private suspend fun sendCommandOnce(){
            task.sendCommand(task.getCommandType(),task.getRetryTimes(),task.getPosition())
        }
    }
}
