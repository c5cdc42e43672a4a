/*
 * Runs find mode for one tracker, identified by its IMEI. executeFindModeTask switches the device
 * into a find work mode. Device and phone positions then go into a distance helper, and its step
 * callbacks move the state field through its stages. Six event handlers, bound in init, receive
 * position, end, work-mode, BLE/Wi-Fi and online updates on IO threads and change the same fields.
 * At step 64 a coroutine suspends until startProximityScan resumes it, checks permissions,
 * switches the device to WORK_MODE_FIND and starts a close-range loop that reports every 1500 ms.
 * The shown end paths send FindModeEndEvent, whose handler runs exitFindMode and then reset, which
 * fires onEnd and clears state, callbacks and jobs.
 */
package com.ixvonia.sdk.tracker.task.find

import android.os.Build
import com.ixvonia.sdk.tracker.KeyPairEvent as BleWifiInfoEvent
import com.ixvonia.sdk.tracker.ClassLogger
import com.ixvonia.sdk.tracker.FindDevicePositionEvent as DevicePositionEvent
import com.ixvonia.sdk.tracker.PositionFinishEvent as FindModeActiveEvent
import com.ixvonia.sdk.tracker.FindModeEndEvent
import com.ixvonia.sdk.tracker.GeoDistance
import com.ixvonia.sdk.tracker.StringBuilderFactory
import com.ixvonia.sdk.tracker.TextConcat
import com.ixvonia.sdk.tracker.FindTrackerOnlineEvent as OnlineStatusEvent
import com.ixvonia.sdk.tracker.PhonePositionEvent
import com.ixvonia.sdk.tracker.CloseRangeSearcher
import com.ixvonia.sdk.tracker.TrackerLog
import com.ixvonia.sdk.tracker.FindTaskInfoAppender
import com.ixvonia.sdk.tracker.FindTaskHashAppender
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.sdk.tracker.WorkModeEvent as WorkModeChangeEvent
import com.ixvonia.sdk.tracker.WorkModeUpdater
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.extension.checkPermissionGranted
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.repository.client.device.entity.DevicePosition
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.task.tools.wifi.WifiHelper
import com.ixvonia.sdk.tracker.tracker.ITrackerDevice
import com.ixvonia.sdk.tracker.tracker.WorkMode
import com.ixvonia.sdk.tracker.util.RequestUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * The constructor binds the event handlers, so an instance stays subscribed for its IMEI until
 * release is called, whether or not a task is running. Starting and stopping tasks only changes
 * the fields below.
 */
class FindTask(mImei: String) {
    internal val imei: String = mImei
    /**
     * Local copy of the device work mode. The work-mode handler compares against it to choose
     * between ending a running task and starting one the device began. exitFindMode and reset
     * return it to WORK_MODE_NORMAL.
     */
    var workMode: WorkMode = WorkMode.WORK_MODE_NORMAL
    /**
     * -1 means idle, and reset restores it. The StepStateCode constants are compared by order.
     * Position handlers act only from TASK_START upward, and startProximityScan needs at least the
     * WAIT code.
     */
    internal var state = -1
    /**
     * Filled from the BLE/Wi-Fi event while a task runs. It is passed to the close-range searcher
     * and used as the Wi-Fi name, so it stays null until that event has arrived.
     */
    private var deviceId: String? = null
    /**
     * Pause between close-range reports. At 1500 ms, one minute of scanning gives about 40 status
     * reports.
     */
    private val delayMillis = 1500L
    /**
     * Created on first use and kept across tasks. executeFindModeTask and reset clear its state
     * instead of replacing it.
     */
    private val searchModeHelper by lazy { SearchModeHelper() }
    private val scanHelper by lazy { CloseRangeSearcher() }
    /**
     * Created per task with a SupervisorJob on the IO dispatcher. isRunning is true only while
     * this scope exists and is active. reset cancels it and sets it to null.
     */
    private var scope: CoroutineScope? = null
    /**
     * findModeJob runs the start sequence, locationJob the wait for startProximityScan, and
     * closeRangeJob the report loop. All three are launched in scope.
     */
    private var findModeJob: Job? = null
    private var locationJob: Job? = null
    private var closeRangeJob: Job? = null
    /**
     * True once the device accepted the find mode, or at once for a device-started task. When it
     * is false, exitFindMode skips the device mode change and calls reset(false).
     */
    private var findEnabled: Boolean = false
    /**
     * Last device position received. It is kept so a phone position update can recompute the
     * distance without a new device fix.
     */
    private var devicePosition: DevicePosition? = null
    /**
     * Set by executeFindModeTask. exitFindMode and the proximity wait use it to send work-mode
     * requests.
     */
    private var device: ITrackerDevice? = null

    /**
     * Written by executeFindModeTask and the phone position handler on IO threads, and read when
     * the distance is computed. reset sets both coordinates to null.
     */
    @Volatile
    var phoneLatitude: Double? = null

    @Volatile
    var phoneLongitude: Double? = null
    /**
     * The LifeCallBack from the latest startProximityScan that resumed the wait. The waiting
     * coroutine reports permission errors, mode errors and success to it.
     */
    internal var callBack: LifeCallBack? = null
    /**
     * Set when a work-mode event ends a running task. Further mode events are then ignored, and
     * exitFindMode knows the device has already left find mode. It is cleared by exitFindMode, by
     * reset and at each task start.
     */
    private var deviceEnded = false
    /**
     * Read in the work-mode handler and zeroed by reset. A WORK_MODE_TRACK event ends a running
     * task only while this is 0.
     */
    internal var trackCount = 0
    /**
     * Set by markEnding when an end event is accepted for a running task. The position, end,
     * work-mode and online handlers read it to drop events until reset clears it.
     */
    private var ending = false
    /**
     * These callbacks are kept from the first executeFindModeTask call of a task, because later
     * calls only fill empty slots. reset clears all four so the next task can supply its own.
     */
    internal var onStarted: (() -> Unit)? = null
    internal var onFindModeStatusChange: ((FindModeStatus) -> Unit)? = null
    private var onError: ((ULifeError) -> Unit)? = null
    private var onEnd: ((FindModeStatus) -> Unit)? = null
    /**
     * The wait for startProximityScan belongs to this task, so another tracker's task can neither
     * resume nor clear it.
     */
    private var continuation: CancellableContinuation<Unit>? = null

    fun getImei() = imei
    fun matchesImei(imei: String) = imei == this.imei
    /**
     * True only between the creation of a task scope in executeFindModeTask and its cancellation
     * in reset.
     */
    fun isRunning() = scope?.isActive == true
    fun isEnding() = ending
    fun isFindEnabled() = findEnabled

    fun setFindEnabled(enabled: Boolean) {
        findEnabled = enabled
    }

    /**
     * Called by the end handler just before exitFindMode. Only reset clears the flag again.
     */
    fun markEnding() {
        ending = true
    }

    /**
     * Each handler is bound with its own IO scope, separate from the task scope, so reset
     * cancelling the task does not unbind or stop them. Every handler first logs and drops events
     * whose IMEI differs from this task's IMEI. It then checks the running and ending flags before
     * touching any field.
     */
    init {
        // 设备位置更新
        DevicePositionEvent.bindEvent(mImei, CoroutineScope(Dispatchers.IO)) { pair ->
            if (!matchesImei(pair.first)) {
                val message = FindTaskInfoAppender.appendTaskInfo(
                    this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                    "  Dev \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u4f4d\u7f6e\u66f4\u65b0\uff0cIMEI\u4e0d\u5339\u914d\uff0c\u4e0d\u5904\u7406\u8be5\u6761\u6d88\u606f checkImei:"
                ).append(matchesImei(pair.first)).toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            // Without an active task scope the device position is neither stored nor used.
            if (!isRunning()) {
                val message = FindTaskInfoAppender.appendTaskInfo(
                    this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                    "  Dev \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u4f4d\u7f6e\u66f4\u65b0\uff0c\u4f46\u5f53\u524d\u4efb\u52a1\u672a\u8fd0\u884c\uff0c\u4e0d\u5904\u7406\u8be5\u6761\u6d88\u606f isRunning:"
                ).append(isRunning()).toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            // Below TASK_START (idle is -1) or while ending, the fix is dropped. A position that
            // arrives before executeFindModeTask has registered the step listener therefore never
            // reaches the helper.
            if (state >= StepStateCode.TASK_START && !isEnding()) {
                // Stored before use, so later phone updates can recompute against this fix.
                devicePosition = pair.second
                val position = devicePosition
                if (position != null) {
                    val message = FindTaskInfoAppender.appendTaskInfo(
                        this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                        "  Dev \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230aws\u6d88\u606f\uff0c\u4f4d\u7f6e\u66f4\u65b0 "
                    ).append(pair.second).toString()
                    TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                    // Recomputes the distance to the phone and hands it to the search helper.
                    onDevicePositionUpdate(pair.second)
                }
                return@bindEvent
            }
            val message = FindTaskInfoAppender.appendTaskInfo(
                this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                "  Dev \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u8bbe\u5907\u4f4d\u7f6e\u66f4\u65b0\uff0c\u4f46\u5f53\u524dstate="
            ).append(state)
                .append(" \u5c0f\u4e8e (TASK_START:1) \u6216 \u6b63\u5728\u7ed3\u675f\u4efb\u52a1 isEnding = ")
                .append(isEnding()).append("\uff0c\u76f4\u63a5\u5ffd\u7565\u8be5\u6761\u6d88\u606f")
                .toString()
            TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
        }

        // 手机位置更新
        PhonePositionEvent.bindEvent(mImei, CoroutineScope(Dispatchers.IO)) { pair ->
            if (!matchesImei(pair.first)) {
                val message = FindTaskInfoAppender.appendTaskInfo(
                    this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                    "  Phone \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u4f4d\u7f6e\u66f4\u65b0\uff0cIMEI\u4e0d\u5339\u914d\uff0c\u4e0d\u5904\u7406\u8be5\u6761\u6d88\u606f checkImei:"
                ).append(matchesImei(pair.first)).toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            if (!isRunning()) {
                val message = FindTaskInfoAppender.appendTaskInfo(
                    this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                    "  phone \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u4f4d\u7f6e\u66f4\u65b0\uff0c\u4f46\u5f53\u524d\u4efb\u52a1\u672a\u8fd0\u884c\uff0c\u4e0d\u5904\u7406\u8be5\u6761\u6d88\u606f isRunning:"
                ).append(isRunning()).toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            if (state >= StepStateCode.TASK_START && !isEnding()) {
                // Phone coordinates are stored even when no device position exists yet. The
                // distance is recomputed only once one does, so a phone fix that comes before any
                // device fix just waits.
                phoneLatitude = pair.second.wsg84Latitude
                phoneLongitude = pair.second.wsg84Longitude
                val position = devicePosition
                if (position != null) {
                    val message = FindTaskInfoAppender.appendTaskInfo(
                        this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                        "  Phone \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u4f4d\u7f6e\u66f4\u65b0\uff0clat:"
                    ).append(phoneLatitude).append(" lng:").append(phoneLongitude).toString()
                    TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                    onDevicePositionUpdate(position)
                }
                return@bindEvent
            }
            val message = FindTaskInfoAppender.appendTaskInfo(
                this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                "  Phone \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u4f4d\u7f6e\u66f4\u65b0\uff0c\u4f46\u5f53\u524dstate="
            ).append(state)
                .append(" \u5c0f\u4e8e (TASK_START:1) \u6216 \u6b63\u5728\u7ed3\u675f\u4efb\u52a1 isEnding = ")
                .append(isEnding()).append("\uff0c\u76f4\u63a5\u5ffd\u7565\u8be5\u6761\u6d88\u606f")
                .toString()
            TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
        }

        // 寻宠模式结束事件，second 为设备是否离线
        FindModeEndEvent.bindEvent(mImei, CoroutineScope(Dispatchers.IO)) { pair ->
            if (!matchesImei(pair.first)) {
                val message = TextConcat.concat(
                    FindTaskInfoAppender.appendTaskInfo(
                        this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                        "  \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u7ed3\u675f\u4e8b\u4ef6\uff0cIMEI\u4e0d\u5339\u914d(imei\uff1a"
                    ),
                    pair.first, ")\uff0c\u4e0d\u5904\u7406\u8be5\u6761\u6d88\u606f"
                )
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            // An end event that arrives while an end is already in progress is dropped, so
            // exitFindMode runs once per end.
            if (isRunning() && isEnding()) {
                val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(getImei())
                    .append("  \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u7ed3\u675f\u4e8b\u4ef6\uff0c\u4f46\u5f53\u524d\u6b63\u5904\u4e8e\u7ed3\u675f\u4e2d\uff0c\u76f4\u63a5\u5ffd\u7565\u8be5\u6761\u6d88\u606f")
                    .toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            // END is set before the running check. In both branches onEnd sees END, because reset
            // fires onEnd before it sets state back to -1.
            state = StepStateCode.END
            if (isRunning()) {
                // From here until reset, the position handlers, the online handler and this
                // handler ignore further events for this task.
                markEnding()
                FindModeActiveEvent.sendEvent(getImei() to false)
                // pair.second is true only when the online handler sent the event for an offline
                // device. exitFindMode then skips the device mode change.
                exitFindMode(pair.second)
                return@bindEvent
            }
            val message = FindTaskInfoAppender.appendTaskInfo(
                this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                "  \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u7ed3\u675f\u4e8b\u4ef6\uff0c\u4f46\u5f53\u524d\u4efb\u52a1\u672a\u8fd0\u884c\uff0c\u76f4\u63a5\u7ed3\u675f\uff0c\u5f53\u524dstate\uff1a"
            ).append(state).toString()
            TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
            // With no running task there is nothing to tear down, so only onEnd is fired, if one
            // is set.
            invokeEndedInMainIO()
        }

        // 设备工作模式变更
        WorkModeChangeEvent.bindEvent(mImei, CoroutineScope(Dispatchers.IO)) { pair ->
            if (!matchesImei(pair.first)) {
                val message = TextConcat.concat(
                    FindTaskInfoAppender.appendTaskInfo(
                        this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                        "  \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u6a21\u5f0f\u6539\u53d8\u6d88\u606f\uff0cIMEI\u4e0d\u5339\u914d(imei\uff1a"
                    ),
                    pair.first, ")\uff0c\u4e0d\u5904\u7406\u8be5\u6761\u6d88\u606f"
                )
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            // While a task runs or is ending, a mode event can only end it. That happens for
            // NORMAL, or for TRACK while trackCount is 0. For example, TRACK with trackCount 2 is
            // ignored, as is any other mode.
            if (isRunning() || isEnding()) {
                if (matchesImei(pair.first) && isRunning() && (pair.second == WorkMode.WORK_MODE_NORMAL
                            || pair.second == WorkMode.WORK_MODE_TRACK && trackCount == 0)
                ) {
                    // A second qualifying mode event after the first is dropped, so only one end
                    // event is sent.
                    if (deviceEnded) {
                        val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(getImei())
                            .append("  \u5bfb\u5ba0\u6a21\u5f0f\u4efb\u52a1\u6b63\u5728\u7ed3\u675f\u4e2d\uff0c\u5ffd\u7565\u8be5\u6761\u6d88\u606f")
                            .toString()
                        TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                        return@bindEvent
                    }
                    // The mode is stored and deviceEnded is set before the end event is sent.
                    // exitFindMode then takes its deviceEnded branch and does not send
                    // WORK_MODE_NORMAL back to the device.
                    workMode = pair.second
                    val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(getImei())
                        .append("  \u5bfb\u5ba0\u6a21\u5f0f\u53d8\u66f4\uff0c\u5bfb\u5ba0\u6a21\u5f0f\u4efb\u52a1\u8fd0\u884c\u4e2d\uff0c\u7ed3\u675f\u5bfb\u5ba0\u6a21\u5f0f\u4efb\u52a1")
                        .toString()
                    TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                    deviceEnded = true
                    FindModeEndEvent.sendEvent(getImei() to false)
                }
                return@bindEvent
            }
            // With no task running and the local mode NORMAL, a switch to any mode other than
            // NORMAL or TRACK means the device entered find mode by itself. A local task of type 1
            // is started with phone coordinates 0.0, 0.0 and no callbacks. The log below is
            // written in both cases.
            if (workMode == WorkMode.WORK_MODE_NORMAL && pair.second != WorkMode.WORK_MODE_NORMAL
                && pair.second != WorkMode.WORK_MODE_TRACK
            ) {
                // Nothing starts if UTracker has no device object for this IMEI.
                val trackerDevice = UTracker.getDevice(pair.first)
                if (trackerDevice != null) {
                    val message = FindTaskInfoAppender.appendTaskInfo(
                        this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"), "  isRunning:"
                    ).append(isRunning()).append(" \u5f53\u524d\u8bbe\u5907\u6a21\u5f0f\uff1a")
                        .append(workMode).append(" \u540c\u6b65\u5230\u5bfb\u627e\u6a21\u5f0f ")
                        .append(pair.second).toString()
                    TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                    workMode = pair.second
                    // 设备端开启的寻找模式，本地同步开启任务
                    executeFindModeTask(1, trackerDevice, 0.0, 0.0, null, null, null, null)
                }
            }
            val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(getImei())
                .append("  \u5f53\u524d\u5bfb\u5ba0\u6a21\u5f0f\u4efb\u52a1\u672a\u8fd0\u884c\uff0c\u6536\u5230\u8bbe\u5907\u6a21\u5f0f ")
                .append(pair).append("\uff0c\u5f53\u524d\u5904\u4e8e ").append(workMode)
                .append("\uff0c\u76f4\u63a5\u5ffd\u7565\u8be5\u6761\u6d88\u606f").toString()
            TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
        }

        // 蓝牙或Wi-Fi信息
        BleWifiInfoEvent.bindEvent(mImei, CoroutineScope(Dispatchers.IO)) { pair ->
            if (!matchesImei(pair.first)) {
                val message = TextConcat.concat(
                    FindTaskInfoAppender.appendTaskInfo(
                        this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                        "  \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u84dd\u7259\u6216Wi-Fi\u4fe1\u606f\uff0cIMEI\u4e0d\u5339\u914d(imei\uff1a"
                    ),
                    pair.first, ")\uff0c\u4e0d\u5904\u7406\u8be5\u6761\u6d88\u606f"
                )
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            // Only the first element of the event's pair is kept, and only while a task runs.
            if (isRunning()) {
                deviceId = pair.second.first
                return@bindEvent
            }
            val message = FindTaskInfoAppender.appendTaskInfo(
                this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                "  \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u84dd\u7259\u6216Wi-Fi\u4fe1\u606f\uff0c\u4f46\u5f53\u524d\u4efb\u52a1\u672a\u8fd0\u884c\uff0c\u4e0d\u5904\u7406\u8be5\u6761\u6d88\u606f isRunning:"
            ).append(isRunning()).toString()
            TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
        }

        // 设备在线状态
        OnlineStatusEvent.bindEvent(mImei, CoroutineScope(Dispatchers.IO)) { pair ->
            if (!matchesImei(pair.first)) {
                val message = TextConcat.concat(
                    FindTaskInfoAppender.appendTaskInfo(
                        this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                        "  \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u79bb,\u5728\u7ebf\u901a\u77e5\u7ebf\u901a\u77e5(isOnline:"
                    ).append(pair.second.isOnline)
                        .append(")\uff0cIMEI\u4e0d\u5339\u914d(imei\uff1a"),
                    pair.first, ")\uff0c\u4e0d\u5904\u7406\u8be5\u6761\u6d88\u606f"
                )
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            // While ending, both online and offline notices are dropped, so the task is not ended
            // twice.
            if (isEnding()) {
                val message = FindTaskInfoAppender.appendTaskInfo(
                    this, FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"),
                    "  \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u79bb,\u5728\u7ebf\u901a\u77e5\u7ebf\u901a\u77e5(isOnline:"
                ).append(pair.second.isOnline)
                    .append(")\uff0c\u4f46\u5f53\u524d\u6b63\u5904\u4e8e\u7ed3\u675f\u4e2d\uff0c\u4e0d\u91cd\u590d\u7ed3\u675f\uff0c\u76f4\u63a5\u5ffd\u7565\u8be5\u6761\u6d88\u606f")
                    .toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                return@bindEvent
            }
            // Only an offline notice for a running task gets past this check. Online notices stop
            // here without a log.
            if (!matchesImei(pair.first) || pair.second.isOnline || !isRunning()) {
                return@bindEvent
            }
            val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(getImei())
                .append("  \u5bfb\u5ba0\u6a21\u5f0f\u6536\u5230\u79bb\u7ebf\u901a\u77e5\uff0c\u8bbe\u5907\u79bb\u7ebf")
                .toString()
            TrackerLog.log(LogLevel.ERROR, "FindTask", message, null)
            // The error is reported first, with the current state and mode, before the end event
            // starts teardown. The true flag makes exitFindMode take its offline branch.
            invokeErrorInMainIO(Error.DEVICE_OFFLINE_ERROR)
            FindModeEndEvent.sendEvent(getImei() to true)
        }
    }

    /**
     * Checks, in this order: never enabled, offline, already ended by the device, or else ask the
     * device to return to normal. Only the last case contacts the device. Its result is only
     * logged, and reset runs whether it succeeded or not.
     */
    internal suspend fun exitFindMode(isOffline: Boolean) {
        if (!findEnabled) {
            val message = TextConcat.concat(
                FindTaskHashAppender.appendTaskHash(this, StringBuilder(), "  IMEI:"), imei,
                "  \u5bfb\u5ba0\u6a21\u5f0f\u672a\u5f00\u542f\uff0c\u76f4\u63a5\u7ed3\u675f\u4efb\u52a1"
            )
            TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
            // findEnabled is set before the step listener is registered in executeFindModeTask. A
            // false value means no listener or scanner was started, so reset(false) skips clearing
            // them.
            reset(false)
            return
        }
        if (isOffline) {
            val message = TextConcat.concat(
                FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"), imei,
                "  \u8bbe\u5907\u79bb\u7ebf\u7ed3\u675f"
            )
            TrackerLog.log(LogLevel.ERROR, "FindTask", message, null)
            // The device is offline, so no mode request is sent, but the helper and scanner are
            // still cleared.
            reset(true)
            return
        }
        // The device already left find mode on its own. The flag is cleared here, and reset clears
        // it again.
        if (deviceEnded) {
            val message = TextConcat.concat(
                FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"), imei,
                "  \u8bbe\u5907\u6536\u5230\u5df2\u7ed3\u675f\u72b6\u6001\uff0c\u672c\u5730\u4efb\u52a1\u540c\u6b65\u7ed3\u675f"
            )
            TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
            deviceEnded = false
            reset(true)
            return
        }
        // Suspends until WorkModeUpdater returns. workMode is set to NORMAL locally and reset runs
        // whatever the result is.
        val result = WorkModeUpdater.setWorkMode(device, WorkMode.WORK_MODE_NORMAL)
        val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei)
            .append("  \u9000\u51fa\u5bfb\u5ba0\u6a21\u5f0f\uff1aSet ").append(WorkMode.WORK_MODE_FIND)
            .append(" to ").append(WorkMode.WORK_MODE_NORMAL).append("  Result: ").append(result)
            .toString()
        TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
        workMode = WorkMode.WORK_MODE_NORMAL
        reset(true)
    }

    /**
     * Passed to the close-range searcher as its timeout action. It records not-found and calls the
     * status callback directly on whatever thread the searcher uses, not through the
     * Main-dispatched helpers.
     */
    private fun onScanTimeout() {
        state = StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_UN_FIND
        val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei)
            .append("  \u641c\u7d22\u4fe1\u53f7\u8d85\u65f6\uff0c\u5f53\u524dstate\uff1a").append(state)
            .toString()
        ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.ERROR, message)
        notifyFindModeStatus(null)
    }

    /**
     * Computes the great-circle distance from the device fix to the phone and passes position,
     * distance and the current BLE connection flag to the search helper. Step changes come back
     * only through the listener set in executeFindModeTask. It needs both phone coordinates to be
     * non-null. Its callers reach it only while a task runs and after executeFindModeTask has
     * assigned them.
     */
    private fun onDevicePositionUpdate(position: DevicePosition) {
        val deviceMessage = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei)
            .append("  \u8bbe\u5907\u4f4d\u7f6e\uff1alatitude: ").append(position.latitude)
            .append(" longitude: ").append(position.longitude).toString()
        ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, deviceMessage)
        val phoneMessage = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei)
            .append("  \u624b\u673a\u4f4d\u7f6e\uff1alatitude: ").append(phoneLatitude).append(" longitude: ")
            .append(phoneLongitude).toString()
        ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, phoneMessage)
        // A missing coordinate counts as 0.0. For example, a fix with latitude null and longitude
        // 120.5 is measured from the point (0.0, 120.5).
        val latitude = position.latitude?.toDouble() ?: 0.0
        val longitude = position.longitude?.toDouble() ?: 0.0
        // Phone coordinates of 0.0, 0.0, as a device-started task passes them, are measured as a
        // real point until the phone position handler supplies a fix.
        val distance = GeoDistance.haversineDistance(latitude, longitude, phoneLatitude!!, phoneLongitude!!)
        val distanceMessage = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei)
            .append("  \u66f4\u65b0\u8bbe\u5907\u4f4d\u7f6edistance:").append(distance).toString()
        ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, distanceMessage)
        searchModeHelper.updateDevicePosition(position, distance, BleManager.getInstance().isConnected(imei))
    }

    /**
     * 进入近场搜索，循环回调距离信息
     */
    fun enterCloseRangePetFind(imei: String) {
        // deviceId may still be null if no BLE/Wi-Fi event has arrived. onScanTimeout runs when
        // the searcher reports a timeout.
        scanHelper.startSearch(imei, deviceId) { onScanTimeout() }
        // The screen receiver is registered with the context from Utils. scanHelper owns it from
        // then on.
        scanHelper.registerScreenReceiver(Utils.getContext())
        // Runs until closeRangeJob or the task scope is cancelled, by reset or by a later step 16,
        // 32 or 48 while state is 5 or above.
        closeRangeJob = scope?.launch {
            // One report per pass. BLE is used when it is enabled, connected and not lost (type
            // 0). Otherwise a lost Wi-Fi signal gives type 3, and a present one gives type 1. For
            // example, with BLE off and Wi-Fi present the pass reports type 1.
            while (true) {
                val name: String?
                val address: String?
                val type: Int
                if (BleManager.getInstance().isBlueEnable()
                    && BleManager.getInstance().isConnected(getImei())
                    && !scanHelper.isBleDisappeared()
                ) {
                    val message = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:").append(getImei())
                        .append("  \u84dd\u7259\u6709\u4fe1\u53f7\u4e14\u6253\u5f00\uff0c\u4f18\u5148\u84dd\u7259")
                        .toString()
                    ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
                    name = scanHelper.bleName
                    address = scanHelper.bleTargetMac
                    type = 0
                } else if (scanHelper.isWifiDisappeared()) {
                    val stateMessage = FindTaskInfoAppender.appendTaskInfo(
                        this@FindTask, FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:"),
                        "  ble : enable: "
                    ).append(BleManager.getInstance().isBlueEnable()).append(" isDisappeared: ")
                        .append(scanHelper.isBleDisappeared()).append("\uff0cwifi: enable: ")
                        .append(WifiHelper.getInstance().isWifiEnabled()).append(" isDisappeared: ")
                        .append(scanHelper.isWifiDisappeared()).toString()
                    ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, stateMessage)
                    state = StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_UN_FIND
                    val lostMessage = FindTaskInfoAppender.appendTaskInfo(
                        this@FindTask, FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:"),
                        "  \u4fe1\u53f7\u4e22\u5931 wifi lost: "
                    ).append(scanHelper.isWifiDisappeared()).append("\uff0cble lost: ")
                        .append(scanHelper.isBleDisappeared())
                        .append("\uff0c\u5f53\u524dstate\uff1a").append(state)
                        .append(' ').toString()
                    TrackerLog.log(LogLevel.ERROR, "FindTask", lostMessage, null)
                    invokeStatusChangeInMainIO(null)
                    // An empty name and address together with type 3 mark a pass that has no
                    // source.
                    name = ""
                    address = ""
                    type = 3
                } else {
                    val message = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:").append(getImei())
                        .append("  \u84dd\u7259\u65e0\u4fe1\u53f7\uff0cwifi\u6709\u4fe1\u53f7\uff0c\u4f7f\u7528wifi")
                        .toString()
                    ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
                    // The Wi-Fi report uses the deviceId from the BLE/Wi-Fi event as its name.
                    name = deviceId
                    address = scanHelper.wifiTargetMac
                    type = 1
                }
                // Distance, strength and trend are read after the source choice, on every pass,
                // including lost passes.
                val distanceLevel = scanHelper.distance
                val signalStrength = scanHelper.signalStrength
                val signalLevel = scanHelper.updateSignalTrend()
                val signalMessage = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:").append(getImei())
                    .append("  \u4fe1\u53f7\u5f3a\u5ea6\u4e3a ").append(signalStrength).toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", signalMessage, null)
                // The trend history is cleared at a distance level of 20 or less. A level of 15
                // resets it, and a level of 40 keeps it.
                if (distanceLevel != 100 && distanceLevel <= 20) {
                    scanHelper.resetTrends()
                }
                // A null name becomes an empty string. The address must be non-null at this point.
                val info = LocationInfo(type, name ?: "", address!!, signalStrength, signalLevel, distanceLevel)
                // FIND is set on every pass, including a lost pass. That pass therefore reports
                // twice: first the not-found state with no info, then this state with the type 3
                // info.
                state = StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_FIND
                val infoMessage = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:").append(getImei())
                    .append("  \u5f53\u524d\u8ddd\u79bb\u4fe1\u606f\uff1a").append(info)
                    .append("\uff0c\u5f53\u524dstate\uff1a").append(state)
                    .toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", infoMessage, null)
                invokeStatusChangeInMainIO(info)
                // delay is a cancellation point. Cancelling closeRangeJob or the task scope ends
                // the loop here at the latest.
                delay(delayMillis)
            }
        }
    }

    /**
     * 执行寻人模式
     */
    fun executeFindModeTask(
        type: Int,
        device: ITrackerDevice,
        wsg84Latitude: Double,
        wsg84Longitude: Double,
        onStart: (() -> Unit)?,
        onStatus: ((FindModeStatus) -> Unit)?,
        onError: ((ULifeError) -> Unit)?,
        onEnd: ((FindModeStatus) -> Unit)?,
    ) {
        // The device and phone coordinates are overwritten on every call, even when a task is
        // already running.
        this.device = device
        phoneLatitude = wsg84Latitude
        phoneLongitude = wsg84Longitude
        // Each callback slot is filled only when it is empty. A second caller while a task exists
        // keeps the first caller's callbacks until reset.
        if (onFindModeStatusChange == null) {
            onFindModeStatusChange = onStatus
        }
        if (this.onError == null) {
            this.onError = onError
        }
        if (this.onEnd == null) {
            this.onEnd = onEnd
        }
        if (this.onStarted == null) {
            this.onStarted = onStart
        }
        // A running task is not restarted. The current state is sent at once, on the caller's
        // thread, to the status callback already stored.
        if (isRunning()) {
            val message = TextConcat.concat(
                FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"), imei,
                "  \u5bfb\u5ba0\u6a21\u5f0f\u4efb\u52a1\u5df2\u5728\u8fd0\u884c\u4e2d"
            )
            ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
            onFindModeStatusChange?.invoke(FindModeStatus(state, workMode))
            return
        }
        // The new task starts from a cleared helper before its scope is created.
        searchModeHelper.reset()
        // With SupervisorJob, a child that fails does not cancel its sibling jobs in this scope.
        val taskScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope = taskScope
        val job = taskScope.launch {
            // Cleared at each start, so an end flag left from an earlier task cannot block the
            // work-mode handler.
            deviceEnded = false
            // Type 1 follows a find mode the device started. The device is not contacted, and the
            // mode becomes FIND_WITHOUT_BLE_WIFI unless it is already FIND. Any other type asks
            // the device and lets its answer decide.
            if (type == 1) { // 同步remote开启的寻宠
                if (workMode != WorkMode.WORK_MODE_FIND) {
                    workMode = WorkMode.WORK_MODE_FIND_WITHOUT_BLE_WIFI
                }
                val message = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:").append(getImei())
                    .append("  \u540c\u6b65remote\u5f00\u542f FindTask")
                    .toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                setFindEnabled(true)
            } else {
                val message = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:").append(getImei())
                    .append("  SDK\u8c03\u7528\u65b9\u5f00\u542f FindTask")
                    .toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                // 通过SDK开启的寻宠
                val needStartFind = WorkModeUpdater.setWorkMode(
                    device,
                    WorkMode.WORK_MODE_FIND_WITHOUT_BLE_WIFI,
                    { mode ->
                        workMode = mode
                        val successMessage = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:")
                            .append(getImei())
                            .append("  \u8bbe\u7f6e\u5bfb\u4eba\u5bfb\u5ba0\u6a21\u5f0f\u6210\u529f")
                            .toString()
                        ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, successMessage)
                    },
                    {
                        val failMessage = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:")
                            .append(getImei())
                            .append("  \u8bbe\u7f6e\u5bfb\u4eba\u5bfb\u5ba0\u6a21\u5f0f\u5931\u8d25")
                            .toString()
                        ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.ERROR, failMessage)
                    }
                )
                setFindEnabled(needStartFind)
            }
            if (isFindEnabled()) {
                // onStarted runs on Main and finishes before the step listener is registered.
                withContext(Dispatchers.Main) { onStarted?.invoke() }
                // Steps 16, 32 and 48 set states 2, 3 and 4, and act only when the step changed.
                // Leaving close range (state 5 or above) first stops the scanner and the proximity jobs.
                searchModeHelper.setStepListener { step, sameStep ->
                    when (step) {
                        // Each of steps 16, 32 and 48 acts only when it differs from the previous
                        // step, so repeated fixes in the same band send no duplicate reports.
                        16 -> if (!sameStep) {
                            // Dropping the continuation does not resume it. The suspended wait
                            // ends because locationJob is cancelled. A later step 64 then starts a
                            // fresh wait.
                            if (state >= StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_WAIT) {
                                scanHelper.stopSearch()
                                resetContinuation()
                                listOf(locationJob, closeRangeJob).forEach { cancelJob(it) }
                                locationJob = null
                                closeRangeJob = null
                            }
                            state = StepStateCode.LOCATION_BEFORE_10
                            val message = FindTaskInfoAppender.appendTaskInfo(
                                this@FindTask, FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:"),
                                "  \u5f53\u524d\u8bbe\u5907\u4f4d\u7f6e\u4e3a10\u5206\u949f\u524d\u7684\u4f4d\u7f6e\uff0c\u5f53\u524dstate\uff1a"
                            ).append(state).toString()
                            ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
                            // Reports are posted on a new Main scope, not the task scope, so
                            // reset's cancel does not stop a report that is already queued.
                            CoroutineScope(Dispatchers.Main).launch { notifyFindModeStatus(null) }
                        }

                        32 -> if (!sameStep) {
                            if (state >= StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_WAIT) {
                                scanHelper.stopSearch()
                                resetContinuation()
                                listOf(locationJob, closeRangeJob).forEach { cancelJob(it) }
                                locationJob = null
                                closeRangeJob = null
                            }
                            state = StepStateCode.LOCATION_CELLULAR_IN_10
                            val message = FindTaskInfoAppender.appendTaskInfo(
                                this@FindTask, FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:"),
                                "  \u67e5\u8be2\u5230\u4f4d\u7f6e\u4fe1\u606f\uff0c\u4e3a10\u5206\u949f\u5185\u7684\u4f4d\u7f6e\u4fe1\u606f\uff0c\u4e14\u4e3a\u57fa\u7ad9\u5b9a\u4f4d\u4fe1\u53f7\uff0c\u5f53\u524dstate\uff1a"
                            ).append(state).toString()
                            ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
                            CoroutineScope(Dispatchers.Main).launch { notifyFindModeStatus(null) }
                        }

                        48 -> if (!sameStep) {
                            if (state >= StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_WAIT) {
                                scanHelper.stopSearch()
                                resetContinuation()
                                listOf(locationJob, closeRangeJob).forEach { cancelJob(it) }
                                locationJob = null
                                closeRangeJob = null
                            }
                            state = StepStateCode.LOCATION_WIFI_GPS_IN_10_OVER_100
                            val message = FindTaskInfoAppender.appendTaskInfo(
                                this@FindTask, FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:"),
                                "  \u5f53\u524d\u8bbe\u5907\u4f4d\u7f6e\u4e3aGPS\u6216Wi-Fi\u4fe1\u53f7\uff0c\u4e14\u8ddd\u79bb\u76ee\u6807100\u7c73\u4ee5\u5916\uff0c\u5f53\u524dstate\uff1a"
                            ).append(state).toString()
                            ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
                            CoroutineScope(Dispatchers.Main).launch { notifyFindModeStatus(null) }
                        }

                        // The first 64 enters WAIT and starts, in the task scope, a coroutine that
                        // suspends until startProximityScan. A repeated 64 only reports status
                        // again, so a second waiter is never launched.
                        64 -> if (!sameStep) {
                            // 等待调用方主动开启近场搜索
                            state = StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_WAIT
                            CoroutineScope(Dispatchers.Main).launch { notifyFindModeStatus(null) }
                            // type is passed on so that a device-started task already in
                            // WORK_MODE_FIND skips the device request.
                            locationJob = scope?.launch { waitingForStartProximityScan(getImei(), type) }
                        } else {
                            CoroutineScope(Dispatchers.Main).launch { notifyFindModeStatus(null) }
                        }
                    }
                }
                // TASK_START is set after the listener is in place. The position handlers wait for
                // this state, so no step can arrive before someone is listening.
                state = StepStateCode.TASK_START
                val startedMessage = FindTaskInfoAppender.appendTaskInfo(
                    this@FindTask, FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:"),
                    "  \u5bfb\u4eba\u5bfb\u5ba0\u6a21\u5f0f\u5f00\u542f\u6210\u529f\uff0c\u5f53\u524dstate\uff1a"
                ).append(state).toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", startedMessage, null)
                invokeStatusChangeInMainIO(null)
                // Asks the device for a fresh fix, then fetches it and republishes it through
                // DevicePositionEvent. The first position therefore takes the same handler path as
                // later ones. Failures are only logged, and the task keeps waiting for pushed
                // positions.
                device.requestDeviceLocationUpdate({
                    device.getDeviceLocation(RequestUtil.getLangType(), { data ->
                        DevicePositionEvent.sendEvent(getImei() to data)
                    }, {
                        val message = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:").append(getImei())
                            .append("  \u521d\u6b21\u83b7\u53d6\u8bbe\u5907\u6700\u65b0\u4f4d\u7f6e\u4fe1\u606f\u5931\u8d25")
                            .toString()
                        ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.ERROR, message)
                    })
                }, {
                    val message = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:").append(getImei())
                        .append("  \u521d\u6b21\u8bf7\u6c42\u8bbe\u5907\u4f4d\u7f6e\u4fe1\u606f\u5931\u8d25")
                        .toString()
                    ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.ERROR, message)
                })
            } else {
                val message = FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:").append(getImei())
                    .append("  \u8bbe\u7f6e\u5bfb\u4eba\u5bfb\u5ba0\u6a21\u5f0f\u5931\u8d25")
                    .toString()
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                // The error is reported while onError is still set. The end event then goes
                // through the end handler, and because findEnabled is false, exitFindMode takes
                // its reset(false) branch.
                state = StepStateCode.ERROR //启动寻人模式失败
                invokeErrorInMainIO(Error.FIND_MODE_ERROR)
                FindModeEndEvent.sendEvent(getImei() to false)
            }
        }
        findModeJob = job
    }

    /**
     * 发送寻宠/寻人模式状态回调
     */
    fun notifyFindModeStatus(info: LocationInfo?) {
        val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei)
            .append("  \u56de\u8c03\u5f53\u524dstate:").append(state).toString()
        ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
        onFindModeStatusChange?.invoke(FindModeStatus(state, workMode, info))
    }

    /**
     * isEnter true also clears the search helper, removes its step listener and stops the scanner.
     * false is used when start-up never got that far. onEnd fires before any field is cleared, so
     * it sees the final state and workMode. The callbacks are then set to null so a later task can
     * register its own.
     */
    suspend fun reset(isEnter: Boolean) {
        if (isEnter) {
            val message = TextConcat.concat(
                FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"), imei,
                "  \u91cd\u7f6esearchModeHelper\u72b6\u6001"
            )
            TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
            searchModeHelper.reset()
            // 清空回调
            searchModeHelper.setStepListener(null)
            // 停止扫描器
            scanHelper.stopSearch()
        }
        // This must come before onEnd is set to null below, or the end callback would never fire.
        invokeEndedInMainIO()
        findEnabled = false
        deviceEnded = false
        ending = false
        state = -1
        workMode = WorkMode.WORK_MODE_NORMAL
        trackCount = 0 // 重置计数
        // Dropping the continuation without resuming it leaves a suspended wait in place until the
        // scope cancel below ends it.
        resetContinuation()
        onStarted = null
        onError = null
        onEnd = null
        onFindModeStatusChange = null
        phoneLatitude = null
        phoneLongitude = null
        ending = false
        // Cancelling the scope reaches every coroutine launched in it. The jobs are then cancelled
        // one by one, and the proximity references are cleared, so startProximityScan finds no
        // active closeRangeJob.
        scope?.cancel()
        scope = null
        listOf(findModeJob, locationJob, closeRangeJob).forEach {
            cancelJob(it)
        }
        locationJob = null
        closeRangeJob = null
    }

    /**
     * 主动开启近场搜索
     */
    fun startProximityScan(callBack: LifeCallBack) {
        // Before the WAIT stage there is nothing to resume. The caller gets FIND_MODE_ERROR
        // synchronously, with the current state in the message.
        if (state < StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_WAIT) {
            // 不在近场扫描状态
            val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei)
                .append("  \u8fd8\u672a\u5230\u8fbe\u5f00\u542f\u8fd1\u573a\u641c\u7d22\u7684\u72b6\u6001\uff1a")
                .append(state).toString()
            ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
            callBack.onError(
                ULifeError(
                    Error.FIND_MODE_ERROR.code,
                    StringBuilderFactory.newBuilder("\u8fd8\u672a\u5230\u8fbe\u5f00\u542f\u8fd1\u573a\u641c\u7d22\u7684\u72b6\u6001\uff1a")
                        .append(state).toString()
                )
            )
            return
        }
        // With no suspended wait, an active closeRangeJob means scanning is already running. The
        // call returns without storing or calling callBack.
        if (continuation == null && closeRangeJob?.isActive == true) {
            val message = TextConcat.concat(
                FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"), imei,
                "  \u5df2\u5f00\u542f\u8fd1\u573a\u641c\u7d22"
            )
            ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
            return
        }
        // With no suspended wait and no scan, the waiter has not reached pauseContinuation yet.
        // This call is dropped, and only a later call can resume it.
        if (continuation == null && closeRangeJob?.isActive != true) {
            val message = TextConcat.concat(
                FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"), imei,
                "  \u6b63\u5728\u5f00\u542f\u8fd1\u573a\u641c\u7d22\u4e2d..."
            )
            ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
            return
        }
        val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(imei)
            .append("  \u4e3b\u52a8\u5f00\u59cb\u8fd1\u573a\u641c\u7d22\uff0c\u5f53\u524dstate\uff1a").append(state)
            .toString()
        ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
        // callBack is stored before resuming, so the waiter reports its result to this caller.
        this.callBack = callBack
        resumeContinuation()
    }

    /**
     * 挂起等待调用方开启近场搜索，检查权限并切换到寻找模式后进入近场搜索
     */
    suspend fun waitingForStartProximityScan(imei: String, type: Int) {
        // Clears any stale continuation and picks the runtime permissions for the API level. On
        // API 30 only the two location permissions are checked. On API 31 or later the three
        // Bluetooth permissions plus fine location are checked.
        resetContinuation()
        val permissions = if (Build.VERSION.SDK_INT < 31) {
            arrayOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        } else {
            arrayOf(
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE", "android.permission.ACCESS_FINE_LOCATION"
            )
        }
        // Each pass suspends until startProximityScan resumes it. A failed permission check or
        // mode request reports its state and loops back to suspend, so each retry needs another
        // startProximityScan call.
        while (true) {
            pauseContinuation()
            val context = Utils.getContext()
            if (!permissions.checkPermissionGranted(context)) {
                state = StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_OPEN_PHONE_BLE_WIFI_ERROR
                val message = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(this.imei)
                    .append("  \u8fd1\u573a\u641c\u7d22\u65e0\u84dd\u7259\u6743\u9650\uff0c\u5f53\u524dstate\uff1a")
                    .append(state).toString()
                TrackerLog.log(LogLevel.ERROR, "FindTask", message, null)
                invokeStatusChangeInMainIO(null)
                withContext(Dispatchers.Main) {
                    callBack?.onError(ULifeError(Error.FIND_MODE_ERROR.code, Error.FIND_MODE_ERROR.value))
                }
                continue
            }
            val startingMessage = TextConcat.concat(
                FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"), this.imei,
                "  \u8fd1\u573a\u641c\u7d22\u5f00\u542f\u4e2d"
            )
            TrackerLog.log(LogLevel.DEBUG, "FindTask", startingMessage, null)
            // A device-started task whose mode is already WORK_MODE_FIND needs no request.
            // Otherwise setWorkMode's result decides, and its error goes to callBack on Main.
            val enabled = if (type == 1 && workMode == WorkMode.WORK_MODE_FIND) {
                true
            } else {
                WorkModeUpdater.setWorkMode(
                    device,
                    WorkMode.WORK_MODE_FIND,
                    { mode -> workMode = mode },
                    { error ->
                        CoroutineScope(Dispatchers.Main).launch { callBack?.onError(error) }
                    }
                )
            }
            if (enabled) {
                val message = TextConcat.concat(
                    FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:"), this.imei,
                    "  \u8fd1\u573a\u641c\u7d22\u5df2\u5f00\u542f"
                )
                TrackerLog.log(LogLevel.DEBUG, "FindTask", message, null)
                break
            }
            state = StepStateCode.LOCATION_WIFI_GPS_IN_10_IN_100_OPEN_DEV_BLE_WIFI_ERROR
            val failMessage = FindTaskHashAppender.appendTaskHash(this, StringBuilder(), " IMEI:").append(this.imei)
                .append("  \u8fd1\u573a\u641c\u7d22\u5f00\u542f\u5931\u8d25\uff0c\u5f53\u524dstate\uff1a")
                .append(state).toString()
            TrackerLog.log(LogLevel.ERROR, "FindTask", failMessage, null)
            invokeStatusChangeInMainIO(null)
        }
        // Success is reported with the mode now recorded. Then the close-range loop starts in the
        // task scope, separate from this locationJob.
        withContext(Dispatchers.Main) { callBack?.onSuccess(workMode) }
        enterCloseRangePetFind(imei)
    }

    /**
     * Each invoke helper switches to Main before calling the listener. The calling coroutine waits
     * until the callback returns.
     */
    suspend fun invokeErrorInMainIO(error: Error) {
        withContext(Dispatchers.Main) {
            reportError(error)
        }
    }

    suspend fun invokeStatusChangeInMainIO(info: LocationInfo?) {
        withContext(Dispatchers.Main) {
            notifyFindModeStatus(info)
        }
    }

    /**
     * Logs whether onEnd is set, then calls it with the current state and mode. reset relies on
     * this running before it clears onEnd.
     */
    suspend fun invokeEndedInMainIO() {
        withContext(Dispatchers.Main) {
            val message = FindTaskInfoAppender.appendTaskInfo(
                this@FindTask, FindTaskHashAppender.appendTaskHash(this@FindTask, StringBuilder(), " IMEI:"),
                "  FindTask\u5df2\u7ed3\u675f onEnd is null: "
            ).append(onEnd == null).toString()
            ClassLogger.logForClass(FindTask::class.java, "getSimpleName(...)", LogLevel.DEBUG, message)
            onEnd?.invoke(FindModeStatus(state, workMode))
        }
    }

    /**
     * 报告错误
     */
    fun reportError(error: Error) {
        onError?.let {
            Process.processError(
                ULifeException(error.value, error.code),
                error.value,
                FindModeStatus(state, workMode),
                it
            )
        }
    }

    /**
     * Suspends the caller and stores its continuation. resumeContinuation resumes it, and because
     * it is cancellable, cancelling its job also ends it.
     */
    private suspend fun pauseContinuation() {
        suspendCancellableCoroutine<Unit> {
            continuation = it
        }
    }

    private fun resetContinuation() {
        continuation = null
    }

    /**
     * Resumes at most once. isActive skips a continuation that was already cancelled, and clearing
     * the field makes a second call do nothing.
     */
    private fun resumeContinuation() {
        continuation?.apply {
            if (isActive)
                resume(Unit)
        }
        continuation = null
    }

    /**
     * Unbinds this IMEI from all six event sources. It does not stop a running task; reset does
     * that.
     */
    fun release() {
        FindModeEndEvent.release(imei)
        DevicePositionEvent.release(imei)
        PhonePositionEvent.release(imei)
        WorkModeChangeEvent.release(imei)
        BleWifiInfoEvent.release(imei)
        OnlineStatusEvent.release(imei)
    }

    /**
     * Accepts null, and leaves a job that is already cancelled alone.
     */
    private fun cancelJob(job: Job?) {
        if (job != null && !job.isCancelled) {
            job.cancel()
        }
    }
}
