/*
 * Runs one tracking-mode session for a single tracker device, identified by IMEI, driven both by
 * start() calls and by five event handlers bound in init. start() creates a coroutine scope whose
 * active state is the running flag. It switches the device to WORK_MODE_TRACK unless workMode
 * already says so, then sends a heartbeat every minute. While that scope is active, position,
 * GPS-error and offline events are passed to the caller's callbacks. The handlers end a session by
 * sending a TrackingEndEvent, whose handler marks ending and calls exitTrackingMode, which may set
 * the device back to normal before reset() fires onEnd, clears callbacks and cancels the scope.
 */
package com.ixvonia.sdk.tracker.task.tracking

import com.ixvonia.sdk.tracker.TrackingEndEvent
import com.ixvonia.sdk.tracker.TrackingDevicePositionEvent
import com.ixvonia.sdk.tracker.IntegerEvent
import com.ixvonia.sdk.tracker.TagLogger
import com.ixvonia.sdk.tracker.TextConcat
import com.ixvonia.sdk.tracker.TrackingTrackerOnlineEvent
import com.ixvonia.sdk.tracker.TrackingTaskHashAppender
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.sdk.tracker.WorkModeUpdateEvent
import com.ixvonia.sdk.tracker.WorkModeUpdater
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logInCoroutine
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.WorkMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each handler bound in init is keyed to this instance's imei, and every handler first drops
 * messages whose IMEI differs.
 */
class TrackingTask(val imei: String) {

    /**
     * Assigned only by start(). exitTrackingMode reads it only when trackStarted is true, and only
     * start's coroutine sets that, so it is assigned before use.
     */
    private lateinit var device: ITrackerDevice
    /**
     * Latest position received while running. It is replayed to a caller who calls start() during
     * a live session, and cleared by reset().
     */
    private var lastPosition: DevicePosition? = null
    /**
     * Its isActive is the running state that every handler checks through isTrackRunning(). It is
     * created in start() and cancelled and dropped in reset().
     */
    private var trackingScope: CoroutineScope? = null
    /**
     * True once the device is in WORK_MODE_TRACK, either because workMode already said so or
     * because setWorkMode returned true. exitTrackingMode sends a command back to normal only when
     * it is true.
     */
    var trackStarted = false
    /**
     * start() fills each callback only while it is null, so the first caller's callbacks stay
     * until reset() clears them.
     */
    private var onStarted: (() -> Unit)? = null
    private var onLocationUpdate: ((DevicePosition) -> Unit)? = null
    private var onError: ((ULifeError) -> Unit)? = null
    private var onEnd: ((WorkMode) -> Unit)? = null
    /**
     * Starts at 0, so the first GPS error of a session is always passed on.
     */
    private var lastGpsTime = 0L // 上次处理GPS异常的时间戳
    /**
     * Set when the device itself reports a non-track mode during a session, so exitTrackingMode
     * skips sending WORK_MODE_NORMAL. Cleared at each start and in that branch of
     * exitTrackingMode.
     */
    private var modeLocked = false
    /**
     * Set by markEnding() before exitTrackingMode runs and cleared by reset(). While it is true,
     * further end, online and mode-change messages are ignored.
     */
    var ending = false
        private set
    /**
     * Mode passed to onEnd by notifyEnded. In start() it decides whether a command is sent to the
     * device, and reset() returns it to normal.
     */
    var workMode: WorkMode = WorkMode.WORK_MODE_NORMAL

    /**
     * Compared with ==, so every other value is dropped, not only smaller ones.
     */
    private val gpsErrorThreshold = 3 // 只处理该值的GPS异常事件

    init {
        // Mode-change handler. Each message pairs an IMEI with the device's new WorkMode.
        WorkModeUpdateEvent.bindEvent(imei, CoroutineScope(Dispatchers.IO)) {
            if (!matchesImei(it.first)) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 追踪模式收到模式改变消息，但当前IMEI不匹配，不处理该条消息 checkImei:${
                        matchesImei(
                            it.first
                        )
                    }",
                    null
                )
                return@bindEvent
            }

            // 任务运行中或结束中，仅处理切换到非追踪模式的消息
            if (isTrackRunning() || ending) {
                // Only a switch away from WORK_MODE_TRACK during a live session ends it. A TRACK
                // message while running, or any message while only ending, is dropped.
                if (matchesImei(it.first) && it.second != WorkMode.WORK_MODE_TRACK && isTrackRunning()) {
                    if (!modeLocked && !ending) {
                        workMode = it.second
                        logInCoroutine(
                            LogLevel.DEBUG,
                            TAG,
                            "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 模式变更，追踪模式任务运行中，结束追踪模式任务",
                            null
                        )
                        // Locking before the end event means exitTrackingMode will not command the
                        // device, which already left track mode. A second such message before
                        // reset() falls into the else branch.
                        modeLocked = true
                        TrackingEndEvent.sendEvent(Pair(imei, false))
                    } else {
                        logInCoroutine(
                            LogLevel.DEBUG,
                            TAG,
                            "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 追踪模式任务正在结束中，忽略该条消息",
                            null
                        )
                    }
                    return@bindEvent
                }
                return@bindEvent
            }

            // 设备切到追踪模式，现有任务并没有启用
            if (it.second == WorkMode.WORK_MODE_TRACK && workMode != WorkMode.WORK_MODE_TRACK) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 追踪模式任务未运行，收到设备模式 ${it}，Change to ${WorkMode.WORK_MODE_TRACK}",
                    null
                )
                // Example: the task is idle with workMode NORMAL and (imei, TRACK) arrives.
                // workMode becomes TRACK, and start() then sets trackStarted without sending a
                // command. If getDevice returns null, nothing starts, but workMode stays TRACK.
                workMode = it.second
                val device = UTracker.getDevice(it.first)
                device?.let { d ->
                    startForDevice(this, it.first, d)
                }
            }

            logInCoroutine(
                LogLevel.DEBUG,
                TAG,
                "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 当前任务未运行，收到设备模式 ${it}，当前处于 $workMode，忽略该条消息",
                null
            )
        }

        // Position handler. Each message pairs an IMEI with a DevicePosition.
        TrackingDevicePositionEvent.bindEvent(imei, CoroutineScope(Dispatchers.IO)) {
            if (!matchesImei(it.first)) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 追踪模式收到位置更新，但当前IMEI不匹配，不处理该条消息 checkImei:${matchesImei(it.first)}",
                    null
                )
                return@bindEvent
            }
            if (!isTrackRunning()) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 收到位置更新，但当前追踪模式任务未运行，不处理该条消息 Track task running state: ${isTrackRunning()}",
                    null
                )
                return@bindEvent
            }
            // Stored before switching threads so that a later start() can replay it.
            lastPosition = it.second
            withContext(Dispatchers.Main) {
                // Read again on Main because reset() may have cleared lastPosition in between. In
                // that case nothing is delivered.
                val position = lastPosition ?: return@withContext
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this@TrackingTask, StringBuilder(), " IMEI:")}$imei 位置更新 $position",
                    null
                )
                onLocationUpdate?.invoke(position)
            }
        }

        // Integer handler. Only a value equal to gpsErrorThreshold, during a live session, becomes
        // a GPS error.
        IntegerEvent.bindEvent(imei, CoroutineScope(Dispatchers.IO)) {
            if (!matchesImei(it.first)) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 追踪模式收到GPS异常，但当前IMEI不匹配，不处理该条消息 checkImei:${matchesImei(it.first)}",
                    null
                )
                return@bindEvent
            }
            if (!isTrackRunning()) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 追踪模式收到GPS异常，但当前任务未运行，不处理该条消息 Track task running state: ${isTrackRunning()}",
                    null
                )
                return@bindEvent
            }
            if (it.second != gpsErrorThreshold) {
                return@bindEvent
            }
            val currentTime = System.currentTimeMillis()
            // One-second debounce counted from the last reported error. Errors at t=0 and t=600 ms
            // report once, and one at t=1500 ms reports again, because lastGpsTime moves only when
            // an error is reported.
            if (currentTime - lastGpsTime < 1000L) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei GPS定位异常，短时间内连续消息不处理",
                    null
                )
                return@bindEvent
            }
            lastGpsTime = currentTime
            logInCoroutine(
                LogLevel.DEBUG,
                TAG,
                "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei GPS定位异常，请检查设备是否开启GPS",
                null
            )
            // Reaches the caller only if onError was set.
            reportError(Error.TRACK_MODE_GPS_ERROR)
        }

        // End handler. The second value is isOffline, which is passed on to exitTrackingMode.
        TrackingEndEvent.bindEvent(imei, CoroutineScope(Dispatchers.IO)) {
            if (!matchesImei(it.first)) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    TextConcat.concat(
                        TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei)
                            .append(" 追踪模式收到结束事件，但IMEI不匹配(mImei:").append(imei).append(" != imei："),
                        it.first,
                        ")，不处理该条消息"
                    ),
                    null
                )
                return@bindEvent
            }
            // An active scope with ending already set means another end is in progress.
            if (isTrackRunning() && ending) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 收到结束事件，但当前正处于结束中，直接忽略该条消息",
                    null
                )
                return@bindEvent
            }
            if (isTrackRunning()) {
                // Marking first makes messages that arrive during the suspending exitTrackingMode
                // get ignored.
                markEnding()
                exitTrackingMode(it.second)
                return@bindEvent
            }
            logInCoroutine(
                LogLevel.DEBUG,
                TAG,
                "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 追踪模式收到结束事件，但当前任务未运行，直接回调结束",
                null
            )
            // Nothing is running, so onEnd gets the current workMode, but callbacks and state are
            // not cleared.
            notifyEnded()
        }

        // Online-state handler. It acts only on a going-offline message during a live session.
        TrackingTrackerOnlineEvent.bindEvent(imei, CoroutineScope(Dispatchers.IO)) {
            if (!matchesImei(it.first)) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 追踪模式收到离,在线通知线通知(isOnline:${it.second.isOnline})，但当前IMEI不匹配，不处理该条消息 checkImei:${matchesImei(it.first)}",
                    null
                )
                return@bindEvent
            }
            if (ending) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 追踪模式收到离,在线通知线通知(isOnline:${it.second.isOnline})，但当前正处于结束中，不重复结束，直接忽略该条消息",
                    null
                )
                return@bindEvent
            }
            if (!matchesImei(it.first) || it.second.isOnline || !isTrackRunning()) {
                return@bindEvent
            }
            // reportError finishes before the end event is sent, so onError sees the error before
            // reset() clears the callbacks.
            reportError(Error.DEVICE_OFFLINE_ERROR)
            logInCoroutine(
                LogLevel.DEBUG,
                TAG,
                "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 设备离线，追踪模式任务结束",
                null
            )
            // With true, exitTrackingMode resets locally without sending the device any mode
            // command.
            TrackingEndEvent.sendEvent(Pair(imei, true))
        }
    }

    suspend fun reset() {
        // onEnd fires before the callbacks are cleared below, with the mode the task ended in;
        // workMode goes back to WORK_MODE_NORMAL after it.
        notifyEnded()
        workMode = WorkMode.WORK_MODE_NORMAL
        trackStarted = false
        lastPosition = null
        onEnd = null
        onError = null
        onStarted = null
        onLocationUpdate = null
        // Cancelling stops the heartbeat loop at its delay and makes isTrackRunning() false, so
        // handlers stop forwarding events.
        trackingScope?.cancel()
        trackingScope = null
        ending = false
    }

    /**
     * Each early branch skips the device command, and the branch taken decides what onEnd
     * receives. After the offline branch it is whatever workMode holds, after the locked branch
     * the mode from the mode-change message, and after the last branch NORMAL.
     */
    suspend fun exitTrackingMode(isOffline: Boolean) {
        if (!trackStarted) {
            logInCoroutine(
                LogLevel.DEBUG,
                TAG,
                TextConcat.concat(
                    TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                    imei,
                    " 追踪模式未开启，直接结束任务"
                ),
                null
            )
            // Nothing was switched on the device, so only local state is reset.
            return reset()
        }

        if (isOffline) {
            logInCoroutine(
                LogLevel.DEBUG,
                TAG,
                TextConcat.concat(
                    TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                    imei,
                    " 设备离线，追踪模式任务结束"
                ),
                null
            )
            return reset()
        }

        if (modeLocked) {
            logInCoroutine(
                LogLevel.DEBUG,
                TAG,
                TextConcat.concat(
                    TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                    imei,
                    " 设备已经是其它状态，不需要再发其它模式指令给设备，本地任务结束即可"
                ),
                null
            )
            modeLocked = false
            // Clearing the lock here keeps it from suppressing the command in a later session.
            return reset()
        }

        // The result is only logged. workMode is set to normal and the task resets whether or not
        // the command succeeded.
        val result = WorkModeUpdater.setWorkMode(device, WorkMode.WORK_MODE_NORMAL)
        logInCoroutine(
            LogLevel.DEBUG,
            TAG,
            "${TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:")}$imei 退出追踪模式：Set ${WorkMode.WORK_MODE_TRACK} to ${WorkMode.WORK_MODE_NORMAL}   Result: $result",
            null
        )
        workMode = WorkMode.WORK_MODE_NORMAL
        return reset()
    }

    /**
     * Runs on Main. It wraps the error's value and code in a ULifeException and hands it, together
     * with onError, to Process.processError. With no onError set, the error is dropped.
     */
    suspend fun reportError(error: Error) {
        withContext(Dispatchers.Main) {
            onError?.apply {
                Process.processError(
                    ULifeException(error.value, error.code),
                    error.value,
                    null,
                    this
                )
            }
        }
    }

    /**
     * Does not clear onEnd, so calling it again invokes onEnd again with whatever workMode holds
     * at that moment.
     */
    suspend fun notifyEnded() {
        withContext(Dispatchers.Main) {
            logInCoroutine(
                LogLevel.DEBUG,
                TAG,
                "${TrackingTaskHashAppender.appendTaskHash(this@TrackingTask, StringBuilder(), " IMEI:")}$imei 追踪模式任务关闭",
                null
            )
            onEnd?.invoke(workMode)
        }
    }

    fun matchesImei(imei: String): Boolean = imei == this.imei
    /**
     * False before any start() and after reset(), when there is no scope.
     */
    fun isTrackRunning() = trackingScope?.isActive ?: false

    /**
     * Replaces device on every call. Callbacks are only filled in where none are stored.
     */
    fun start(
        imei: String,
        device: ITrackerDevice,
        onStarted: (() -> Unit)?,
        onLocationUpdate: ((DevicePosition) -> Unit)?,
        onError: ((ULifeError) -> Unit)?,
        onEnd: ((WorkMode) -> Unit)?
    ) {
        this.device = device
        if (this.onStarted == null) {
            this.onStarted = onStarted
        }
        if (this.onLocationUpdate == null) {
            this.onLocationUpdate = onLocationUpdate
        }
        if (this.onError == null) {
            this.onError = onError
        }
        if (this.onEnd == null) {
            this.onEnd = onEnd
        }

        // During a live session, only the stored callbacks are replayed. These are the first
        // caller's, so callbacks passed now are used only where none were stored.
        if (isTrackRunning()) {

            TagLogger.log(
                TrackingTask::class.java,
                "getSimpleName(...)",
                LogLevel.DEBUG,
                TextConcat.concat(
                    TrackingTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                    this.imei,
                    " 正处于追踪模式"
                )
            )
            this.onStarted?.invoke()
            val lastPosition = this.lastPosition
            if (lastPosition != null) {
                this.onLocationUpdate?.invoke(lastPosition)
            }
            return
        }
        // From here the handlers treat the session as running, before the device command
        // completes, because they check the scope and not trackStarted.
        trackingScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        trackingScope?.launch {
            modeLocked = false
            // The mode-change handler sets TRACK here when the device switched by itself, so no
            // command is sent.
            if (workMode == WorkMode.WORK_MODE_TRACK) {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this@TrackingTask, StringBuilder(), " IMEI:")}${this@TrackingTask.imei} 同步remote开启 $TAG",
                    null
                )
                trackStarted = true
            } else {
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this@TrackingTask, StringBuilder(), " IMEI:")}${this@TrackingTask.imei} SDK调用方开启 $TAG",
                    null
                )
                // setWorkMode's return value becomes trackStarted. Its first callback records the
                // mode reported back, and its second only logs the failure.
                trackStarted = WorkModeUpdater.setWorkMode(device, WorkMode.WORK_MODE_TRACK, {
                    workMode = it
                }, {
                    TagLogger.log(
                        TrackingTask::class.java,
                        "getSimpleName(...)",
                        LogLevel.ERROR,
                        "${TrackingTaskHashAppender.appendTaskHash(this@TrackingTask, StringBuilder(), " IMEI:")}${this@TrackingTask.imei} 開啟追蹤模式失敗 $it"
                    )
                })
            }
            // Here onError runs on the IO dispatcher, not on Main as in reportError.
            if (!trackStarted) {
                this@TrackingTask.onError?.run {
                    Process.processError(
                        ULifeException(Error.TRACK_MODE_ERROR.value, Error.TRACK_MODE_ERROR.code),
                        Error.TRACK_MODE_ERROR.value,
                        null,
                        this
                    )
                }
                // Routes through the TrackingEndEvent handler below: the scope is still active, so that
                // handler marks ending and calls exitTrackingMode(false), which resets and cancels
                // this scope because trackStarted is false.
                TrackingEndEvent.sendEvent(Pair(imei, false))
                return@launch
            }
            // onStarted is called on Main, before the first heartbeat.
            withContext(Dispatchers.Main) {
                this@TrackingTask.onStarted?.invoke()
            }
            logInCoroutine(
                LogLevel.DEBUG,
                TAG,
                "${TrackingTaskHashAppender.appendTaskHash(this@TrackingTask, StringBuilder(), " IMEI:")}${this@TrackingTask.imei} 追踪模式开启成功",
                null
            )
            // 追踪模式心跳，每分钟一次
            while (true) {
                // A fresh map each round. Heartbeat results are ignored through the empty
                // callbacks.
                val props = mutableMapOf<String, Int>("5" to 2)
                device.setDeviceProps(0, props, {}, {})
                logInCoroutine(
                    LogLevel.DEBUG,
                    TAG,
                    "${TrackingTaskHashAppender.appendTaskHash(this@TrackingTask, StringBuilder(), " IMEI:")}${this@TrackingTask.imei} 追踪模式心跳 $props",
                    null
                )
                // The delay is where cancellation from reset() stops this loop.
                delay(60000L)
            }
        }
    }

    companion object {
        private const val TAG = "TrackingTask"
        /**
         * Passes null callbacks, so start() keeps any callbacks a caller stored earlier.
         */
        private fun startForDevice(
            task: TrackingTask,
            imei: String,
            device: ITrackerDevice
        ) {
            task.start(imei, device, null, null, null, null)
        }
    }

    /**
     * Unbinds the five handlers for this imei. It does not cancel trackingScope or clear
     * callbacks, so a running heartbeat continues until reset().
     */
    fun release() {
        WorkModeUpdateEvent.release(imei)
        TrackingDevicePositionEvent.release(imei)
        IntegerEvent.release(imei)
        TrackingEndEvent.release(imei)
        TrackingTrackerOnlineEvent.release(imei)
    }

    /**
     * Called by the end handler before exitTrackingMode, so overlapping end, online and mode
     * messages are ignored until reset() clears it.
     */
    fun markEnding() {
        ending = true
    }
}
