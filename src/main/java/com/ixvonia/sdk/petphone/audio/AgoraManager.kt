/*
 * Runs one Agora voice session with a device: it requests a token, creates the engine, joins the
 * channel, and then asks the device to join the same channel, with timeouts and teardown around
 * each step. initializeAndJoinChannel stores the session fields, starts a 25 s guard coroutine and
 * requests the token. onTokenReceived queues teardown of any old engine and then
 * createEngineAndJoinChannel on a single-thread dispatcher. The join callback then calls
 * notifyRemoteJoin. The event handler, the guard, the reconnect Timer and the request callbacks
 * all end in endSessionWithError, which reports through the caller's onError and then runs
 * endSession. Session type 3 is handled as music and every other type as a call.
 */
package com.ixvonia.sdk.petphone.audio

import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.petphone.constant.DirPath
import com.ixvonia.sdk.tracker.ClassLogger
import com.ixvonia.sdk.tracker.DeviceRequests
import com.ixvonia.sdk.tracker.NoOpHolder
import com.ixvonia.sdk.tracker.TrackerLog
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.error.ULifeException
import com.ixvonia.sdk.tracker.logupload.AgoraErrorInfo
import com.ixvonia.sdk.tracker.logupload.UploadLogUtils
import com.ixvonia.sdk.tracker.repository.client.device.entity.AgoraTokenEntity
import com.ixvonia.sdk.tracker.tracker.TrackerDeviceFactory
import com.ixvonia.sdk.tracker.util.CookieUtils
import com.ixvonia.sdk.tracker.util.RequestUtil
import com.ixvonia.sdk.tracker.util.Utils

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AgoraManager {
    /**
     * Armed by scheduleReconnectTimeout; cancelled and nulled on reconnect, on connection failure
     * and in endSession.
     */
    private var reconnectTimer: Timer? = null
    /**
     * The 25 s remote-join guard; only onUserJoined and endSession cancel it before it fires.
     */
    private var initJob: Job? = null
    /**
     * Coroutine on the single-thread dispatcher that creates the engine and joins; it is replaced
     * each time a token arrives.
     */
    private var joinJob: Job? = null
    /**
     * Set from RtcEngine.create, possibly to null, and cleared by releaseEngine after the engine
     * is destroyed on the dispatcher.
     */
    var rtcEngine: RtcEngine? = null
        private set
    /**
     * True only after endSession(true), until the next initializeAndJoinChannel; while true,
     * onUserOffline ignores departures and onTokenReceived creates no engine.
     */
    var sessionActive = false
        private set
    /**
     * Built once, on first access, from the deviceId current at that moment, so later sessions
     * with another imei keep the first client; null when the factory knows no device for that id,
     * and then every request through it is skipped.
     */
    val trackerClient : DeviceRequests? by lazy { createTrackerClient(this) }
    /**
     * Value 3 selects the music branches (endMusicSession, mixing callbacks, "(Music)" messages);
     * every other value takes the call branches, and values up to 3 also get the join log hooks.
     */
    var sessionType = 0
        private set

    /**
     * The caller's error callback from initializeAndJoinChannel; reportError does nothing until it
     * is set.
     */
    private var onError: ((ULifeError) -> Unit)? = null

    /**
     * Agora invokes these callbacks on its own threads, so errors raised here go through
     * endSessionWithError, which moves reporting and teardown onto the main dispatcher.
     */
    private val eventHandler =
        object : IRtcEngineEventHandler() {
            override fun onAudioMixingPositionChanged(position: Long) {
                super.onAudioMixingPositionChanged(position)
                ClassLogger.i(AgoraManager::class.java) { "onAudioMixingPositionChanged position =  $position " }

                // Mixing events are forwarded only for music sessions; for calls they are logged
                // and dropped.
                if (sessionType == 3) {
                    onAudioMixingPosition(position)
                }
            }

            override fun onAudioMixingStateChanged(state: Int, reason: Int) {
                super.onAudioMixingStateChanged(state, reason)
                ClassLogger.i(AgoraManager::class.java) { "onAudioMixingStateChanged state =$state .reason = $reason" }
                if (sessionType == 3) {
                    onAudioMixingStateChange(state, reason)
                }
            }

            override fun onConnectionStateChanged(state: Int, reason: Int) {
                super.onConnectionStateChanged(state, reason)
                //      网络状态改变的回调
                ClassLogger.i(AgoraManager::class.java) { "onConnectionStateChanged ：state=$state ,reason= $reason " }
                // The first interruption arms a 15 s timer; a later interruption replaces it and
                // restarts the count.
                if (state == 4 && reason == 2) {
                    ClassLogger.i(AgoraManager::class.java) { "网络链接中断，等待网络" }
                    scheduleReconnectTimeout()
                }

                // A reconnect inside the 15 s window cancels the timer, so the session continues.
                if (state == 3 && reason == 15) {
                    ClassLogger.i(AgoraManager::class.java) { "网络重新连接成功" }
                    reconnectTimer?.cancel()
                    clearReconnectTimer(this@AgoraManager)
                }

                // The timer is cancelled here so that its own timeout cannot end the session a
                // second time after this branch does.
                if (state == 4 && reason == 16) {
                    reconnectTimer?.cancel()
                    clearReconnectTimer(this@AgoraManager)
                    ClassLogger.i(AgoraManager::class.java) { "网络链接失败" }

                    val errMsg = when (sessionType) {
                        3 -> {
                            "Agora network failure,  local disconnect,  left channel.  (Music)"
                        }

                        else -> {
                            "Agora network failure,  local disconnect,  left channel.  (Call)"
                        }
                    }
                    // Code 13023016 tags this failure in the uploaded log; only the message text
                    // differs by session type.
                    val info = AgoraErrorInfo(
                        imei = deviceId,
                        time = System.currentTimeMillis(),
                        code = 13023016,
                        msg = errMsg
                    )
                    // The network error is reported directly, and the channel error follows
                    // through endSessionWithError, so the caller's onError receives both.
                    reportError(Error.AGORA_NET_ERROR)
                    UploadLogUtils.upload(
                        CookieUtils.getCookie(),
                        info
                    )
                    endSessionWithError(Error.AGORA_CHANNEL_ERROR)
                }
            }

            override fun onJoinChannelSuccess(
                channel: String?,
                uid: Int,
                elapsed: Int,
            ) {
                super.onJoinChannelSuccess(channel, uid, elapsed)
                // Capture volume is set to 0 at engine creation; raising it only after the local
                // join means nothing is recorded before the channel is entered.
                rtcEngine?.adjustRecordingSignalVolume(100)
                // 本地用户加入房间
                if (sessionType <= 3) {
                    logLocalUserJoined(uid)
                }
                ClassLogger.i(AgoraManager::class.java) { "加入频道成功" }
                // 本地用户加入房间成功之后，最后发起远端加入频道请求
                notifyRemoteJoin()
            }

            override fun onUserJoined(
                uid: Int,
                elapsed: Int,
            ) {
                super.onUserJoined(uid, elapsed)
                // remoteUid is recorded even while releasing, before the early return below.
                remoteUid = uid
                ClassLogger.i(AgoraManager::class.java) { "uid = $uid 加入频道" }
                // While releasing is true, the join is not logged and the 25 s guard is left
                // running.
                if (releasing) {
                    ClassLogger.i(AgoraManager::class.java) { "app已经退出频道" }
                    return
                }

                // 远端用户加入房间
                if (sessionType <= 3) {
                    logRemoteUserJoined(uid)
                }
                // 当进入频道后收到 onUserJoined 回调，可以取消初始化任务
                cancelInitializeJob()
            }

            override fun onUserOffline(
                uid: Int,
                reason: Int,
            ) {
                super.onUserOffline(uid, reason)
                // 如果是主动要离开频道，不处理任何离开频道的回调
                if (sessionActive) {
                    ClassLogger.i(AgoraManager::class.java) { "主动离开频道，不处理" }
                    return
                }
                // Reaching here means the remote left without the user having ended the session.
                ClassLogger.e(AgoraManager::class.java) { "远端进频道后又被动离开了频道 uid = $uid, reason=$reason" }
                // The subclass hook runs before the type-specific end hook and the log upload.
                handleRemoteOffline()

                val errMsg = when (sessionType) {
                    3 -> {
                        endMusicSession()
                        ClassLogger.i(AgoraManager::class.java) { "发送远端退出播放音乐指令" }
                        "Remote device joined then passively left channel.  (Music)"
                    }

                    else -> {
                        endCallSession()
                        ClassLogger.i(AgoraManager::class.java) { "发送远端退出通话指令" }
                        "Remote device joined then passively left channel.  (Call)"
                    }
                }

                // Unlike the other uploads, this one carries Agora's offline reason as agoraCode
                // alongside code 13023011.
                UploadLogUtils.upload(
                    CookieUtils.getCookie(),
                    AgoraErrorInfo(
                        imei = deviceId,
                        time = System.currentTimeMillis(),
                        code = 13023011,
                        agoraCode = reason,
                        msg = errMsg
                    )
                )
                // The session ends as passive: endSession(false) leaves sessionActive false.
                endSessionWithError(Error.AGORA_LEAVE_ROOM_ERROR)
            }

            // Route changes go straight to the open hook, for every session type.
            override fun onAudioRouteChanged(routing: Int) {
                super.onAudioRouteChanged(routing)
                onAudioRouteChange(routing)
            }
        }

    /**
     * Set from the imei argument; used as the mac in requests, the imei in uploaded logs and the
     * key for the tracker client.
     */
    var deviceId = ""
        private set

    // 释放引擎期间为 true，用于判断 app 是否已经退出频道
    private var releasing: Boolean = false
    /**
     * -1 means no remote user has joined; it is reset on each new session, on each token and in
     * endSession.
     */
    var remoteUid = -1

    // 使用单线程池来顺序执行，不会在 IO/Default 线程池之间切换
    val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Milliseconds the remote device has to appear in the channel, counted from
     * initializeAndJoinChannel, not from the local join.
     */
    private val JOIN_TIMEOUT = 25000L

    /**
     * appId, token, channelName and userId are filled only by onTokenReceived and read by
     * createEngineAndJoinChannel and notifyRemoteJoin.
     */
    var appId = ""
        private set
    var token = ""
        private set
    var channelName = ""
        private set
    /**
     * license and the terminal fields come from the same token response and are passed unchanged
     * to startTerminalCall.
     */
    internal var license = ""
    var userId = ""
        private set
    internal var terminalUserId = ""
    internal var terminalToken = ""

    /**
     * Called by the join-timeout guard, and by onUserOffline for call sessions, before the session
     * is torn down.
     */
    open fun endCallSession() {}

    /**
     * Music counterpart of endCallSession, used when sessionType is 3.
     */
    open fun endMusicSession() {}

    open fun handleRemoteOffline() {}

    open fun onAudioMixingStateChange(state: Int, reason: Int) {}

    open fun onAudioMixingPosition(position: Long) {}

    /**
     * Wraps the error's value and code in a ULifeException and hands it to Process.processError
     * with the stored callback.
     */
    fun reportError(error: Error) {
        onError?.let {
            Process.processError(
                exception = ULifeException(error.value, error.code, null),
                defaultMsg = error.value,
                onError = it
            )
        }
    }

    open fun onAudioRouteChange(routing: Int) {

    }

    /**
     * The steps run in this order: the guard starts first, then the session fields are reset, then
     * the token is requested. The token callback continues the chain, and the onError given here
     * is kept for every later error of this session.
     */
    fun initializeAndJoinChannel(
        imei: String,
        currentType: Int,
        isPublishMicrophoneTrack: Boolean = true,
        isAutoSubscribeAudio: Boolean = true,
        onError: (actionError: ULifeError) -> Unit,
    ) {
        ClassLogger.i(AgoraManager::class.java) { "开始初始化声网" }
        // ------------------- 初始化延迟 -------------------
        cancelInitializeJob()
        // Runs on Dispatchers.IO and fires only if nothing cancels it within 25 s. For example, if
        // the token arrives and the local join succeeds but the device never joins, then after
        // 25000 ms endCallSession runs, code 13023009 is uploaded and the session ends with
        // AGORA_REMOTE_INTO_ROOM_TIMEOUT_ERROR.
        initJob =
            CoroutineScope(Dispatchers.IO).launch {
                delay(JOIN_TIMEOUT)
                TrackerLog.i("AgoraManager") { "初始化超时" }
                TrackerLog.e("AgoraManager") { "远端加入房间超时 AGORA_REMOTE_INTO_ROOM_TIMEOUT_ERROR" }
                // Uses the currentType argument captured at launch, not the sessionType field.
                val errMsg = if (currentType == 3) {
                    endMusicSession()
                    "Remote device join room listen timeout, failed.  (Music)"
                } else {
                    endCallSession()
                    "Remote device join room listen timeout, failed.  (Call)"
                }
                UploadLogUtils.upload(
                    CookieUtils.getCookie(),
                    AgoraErrorInfo(
                        imei = this@AgoraManager.deviceId,
                        time = System.currentTimeMillis(),
                        code = 13023009,
                        msg = errMsg
                    )
                )
                endSessionWithError(Error.AGORA_REMOTE_INTO_ROOM_TIMEOUT_ERROR)
            }
        // ------------------- 初始化延迟 -------------------

        this.sessionType = currentType
        this.onError = onError
        this.deviceId = imei
        // Resetting sessionActive re-enables the offline handling and engine creation that
        // endSession(true) had blocked.
        remoteUid = -1
        sessionActive = false

        // The access token and customer id come from ULife.getDevice; for an unknown imei, an
        // empty token and a null id are passed.
        trackerClient?.queryAgoraToken(
            accessToken = ULife.getDevice(imei)?.token ?: "",
            deviceLoginCustomerId = ULife.getDevice(imei)?.userId,
            streamNo = RequestUtil.getStreamNo(null),
            mac = deviceId,
            langType = RequestUtil.getLangType(),
            success = { onTokenReceived(this, null, publishMicrophoneTrack = isPublishMicrophoneTrack, autoSubscribeAudio = isAutoSubscribeAudio, it) },
            error = { onTokenFailed(this, it) },
        )
    }

    /**
     * 收到 token 之后初始化声网
     */
    private fun createEngineAndJoinChannel(
        appId: String,
        token: String,
        channelName: String,
        userId: String,
        publishMicrophoneTrack: Boolean = true,
        autoSubscribeAudio: Boolean = true,
    ) {
        // Runs on the single-thread dispatcher inside joinJob, after any engine teardown queued
        // earlier on the same thread.
        ClassLogger.i(AgoraManager::class.java) { "初始化声网中，appId = $appId, chanelName = $channelName, userId = $userId" }
        try {
            val config = RtcEngineConfig().apply {
                mContext = Utils.getContext()
                mAppId = appId
                mLogConfig = RtcEngineConfig.LogConfig().apply {
                    filePath = DirPath.agoraLogDir()
                }
                mEventHandler = eventHandler
            }
            // Creation failure shows up in two ways, a null engine below or an exception in the
            // catch; both upload code 13023012 and end with AGORA_INIT_ERROR.
            val engine = RtcEngine.create(config)
            rtcEngine = engine
            if (engine == null) {
                TrackerLog.e("AgoraManager") { "初始化语音失败，请检查参数是否填写正确" }
                val errMsg = if (sessionType == 3) "Agora init failed.  (Music)"
                else "Agora init failed.  (Call)"
                UploadLogUtils.upload(
                    CookieUtils.getCookie(),
                    AgoraErrorInfo(
                        imei = deviceId,
                        time = System.currentTimeMillis(),
                        code = 13023012,
                        msg = errMsg
                    )
                )
                endSessionWithError(Error.AGORA_INIT_ERROR)
                return
            }
            engine.adjustRecordingSignalVolume(0)
            // Audio comes from an external source at 8000 Hz with 1 channel.
            rtcEngine?.setExternalAudioSource(true, 8000, 1)
            rtcEngine?.setAudioProfile(4, 0)
            rtcEngine?.setParameters("{\"che.audio.custom_payload_type\":0}")
        } catch (e: Exception) {
            TrackerLog.e("AgoraManager", e) { "初始化语音失败，请检查参数是否填写正确" }
            val errMsg = if (sessionType == 3) "Agora init failed.  (Music)"
            else "Agora init failed.  (Call)"
            UploadLogUtils.upload(
                CookieUtils.getCookie(),
                AgoraErrorInfo(
                    imei = deviceId,
                    time = System.currentTimeMillis(),
                    code = 13023012,
                    msg = errMsg
                )
            )
            endSessionWithError(Error.AGORA_INIT_ERROR)
            return
        }

        // A null rtcEngine gives a null result, which is handled as a join failure.
        val result =
            rtcEngine?.joinChannel(
                token,
                channelName,
                userId.toInt(),
                ChannelMediaOptions().apply {
                    // The local side joins as a broadcaster in a live-broadcasting channel;
                    // publishing the microphone track and auto-subscribing follow the caller's
                    // flags.
                    clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
                    channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                    this.publishMicrophoneTrack = publishMicrophoneTrack
                    this.autoSubscribeAudio = autoSubscribeAudio
                },
            )
        // A negative return from joinChannel is an immediate failure, and the value is uploaded as
        // agoraCode with code 13023007. A successful join is confirmed only later, through
        // onJoinChannelSuccess.
        if (result == null || result < 0) {
            // 自己加入频道失败
            ClassLogger.e(AgoraManager::class.java) { "自己加入频道失败 AGORA_INTO_ROOM_ERROR，返回值：$result" }
            val errMsg = if (sessionType == 3) "Failed to join the channel.  (Music)"
            else "Failed to join the channel.  (Call)"
            UploadLogUtils.upload(
                CookieUtils.getCookie(),
                AgoraErrorInfo(
                    imei = deviceId,
                    time = System.currentTimeMillis(),
                    code = 13023007,
                    agoraCode = result,
                    msg = errMsg
                )
            )
            endSessionWithError(Error.AGORA_INTO_ROOM_ERROR)
        }
    }

    /**
     * Started when the log reports the link interrupted (state 4, reason 2). If neither the
     * reconnect (3/15) nor the failure (4/16) branch nor endSession cancels it within 15 s, the session ends with
     * AGORA_CHANNEL_ERROR. Each call replaces the previous timer.
     */
    fun scheduleReconnectTimeout() {
        // Cancelling first keeps at most one timeout pending.
        reconnectTimer?.cancel()
        reconnectTimer = Timer()
        reconnectTimer?.schedule(
            object : TimerTask() {
                // Runs on the Timer's own thread; the error still reaches the caller through the
                // main dispatcher.
                override fun run() {
                    ClassLogger.i(AgoraManager::class.java) { "重连超时" }
                    // The same code 13023010 that onRemoteJoinFailed uploads.
                    val errorCode = 13023010
                    val errMsg = if (sessionType == 3) "Notify remote join channel failed.  (Music)" else {
                        "Notify remote join channel failed.  (Call"
                    }
                    UploadLogUtils.upload(
                        CookieUtils.getCookie(),
                        AgoraErrorInfo(
                            imei = deviceId,
                            time = System.currentTimeMillis(),
                            code = errorCode,
                            msg = errMsg
                        )
                    )
                    endSessionWithError(Error.AGORA_CHANNEL_ERROR)
                }
            },
            15000L,
        )
    }

    /**
     * 初始化完成之后通知远端加入频道
     */
    fun notifyRemoteJoin() {
        // Uses the fields stored by onTokenReceived. Success needs no action, because the device's
        // arrival is seen through onUserJoined, which cancels the guard; a failed request ends the
        // session through onRemoteJoinFailed.
        trackerClient?.startTerminalCall(
            appId,
            channelName,
            license,
            deviceId,
            terminalToken,
            terminalUserId,
            sessionType,
            success = {},
            error = { onRemoteJoinFailed(this, it) },
        )
    }

    /**
     * Both steps run on the main dispatcher in this order, so the callback sees the error before
     * teardown starts.
     */
    fun endSessionWithError(error: Error) {
        CoroutineScope(Dispatchers.Main).launch {
            reportError(error)
            endSession(false)
        }
    }

    /**
     * Pass true when the user ends the session and false for errors; the flag decides whether
     * later offline callbacks and token arrivals are ignored.
     */
    fun endSession(active: Boolean) {
        // Set before leaving the channel, so an onUserOffline raised by the leave already sees the
        // flag.
        sessionActive = active
        ClassLogger.i(AgoraManager::class.java) { "结束会话，active = $active" }
        cancelInitializeJob()
        cancelJoinJob()
        reconnectTimer?.cancel()
        reconnectTimer = null
        // Makes onUserJoined return early until onTokenReceived clears the flag for the next
        // session.
        releasing = true
        remoteUid = -1
        // Teardown runs on the single-thread dispatcher, so it cannot interleave with a queued
        // createEngineAndJoinChannel. Mixing is stopped and the channel left before
        // RtcEngine.destroy, and the field is cleared last.
        CoroutineScope(dispatcher).launch {
            rtcEngine?.apply {
                stopAudioMixing()
                leaveChannel()
                RtcEngine.destroy()
            }
            releaseEngine()
        }
    }

    /**
     * Only drops the reference; the callers destroy the engine before calling it.
     */
    fun releaseEngine() {
        rtcEngine = null
    }


    /**
     * A finished or never-started job is simply dropped.
     */
    private fun cancelJoinJob() {
        if (joinJob?.isActive == true) joinJob?.cancel()
        joinJob = null
    }

    /**
     * Open for subclasses; onUserJoined and endSession rely on it to stop the 25 s guard.
     */
    open fun cancelInitializeJob() {
        if (initJob?.isActive == true) initJob?.cancel()
        initJob = null
    }

    /**
     * Called from onJoinChannelSuccess only when sessionType is at most 3.
     */
    open fun logLocalUserJoined(uid: Int) {
        ClassLogger.i(AgoraManager::class.java) { "本地用户加入房间 uid = $uid" }
    }

    open fun logRemoteUserJoined(uid: Int) {
        ClassLogger.i(AgoraManager::class.java) { "远端用户加入房间 uid = $uid" }
    }

    companion object {
        /**
         * A null or unexpected payload skips everything, leaving only the 25 s guard to end the
         * session. Otherwise the token fields are stored, any old engine is queued for teardown
         * and, unless the user already ended the session, a new join is queued behind it.
         */
        private fun onTokenReceived(
            manager: AgoraManager,
            cfg: NoOpHolder?,
            publishMicrophoneTrack: Boolean = true,
            autoSubscribeAudio: Boolean = true,
            it: Any?,
        ) {
            ClassLogger.i(AgoraManager::class.java) { "语音通话接口请求数据 $it" }
            (it as AgoraTokenEntity?)?.let {
                // Teardown and creation are launched on the same single-thread dispatcher in this
                // order, so the old engine is destroyed before createEngineAndJoinChannel builds
                // the new one.
                with(manager) {
                    userId = it.userId
                    appId = it.appId
                    token = it.token
                    channelName = it.channelName
                    license = it.license
                    terminalToken = it.terminalToken
                    terminalUserId = it.terminalUserId
                    // 先释放旧的引擎
                    releasing = true
                    remoteUid = -1
                    CoroutineScope(dispatcher).launch {
                        rtcEngine?.apply {
                            stopAudioMixing()
                            leaveChannel()
                            RtcEngine.destroy()
                        }
                        releaseEngine()
                    }
                    // Cleared as soon as the teardown is queued; onUserJoined callbacks after this
                    // point are handled normally.
                    releasing = false
                    // sessionActive is true only after endSession(true), until the next
                    // initializeAndJoinChannel, so a token arriving after the user ended the
                    // session creates no engine.
                    if (sessionActive) {
                        ClassLogger.i(AgoraManager::class.java) { "已经主动退出频道，不再创建引擎" }
                        return@with
                    }
                    // 取消上一次加入频道
                    cancelJoinJob()
                    // 开启新的加入频道协程
                    joinJob =
                        CoroutineScope(dispatcher).launch {
                            // The caller's publish and subscribe flags reach the join options
                            // through this call.
                            createEngineAndJoinChannel(appId, token, channelName, userId, publishMicrophoneTrack, autoSubscribeAudio)
                        }
                }
            }
        }

        /**
         * Logs the failure, uploads code 13023006 and reports AGORA_GET_TOKEN_ERROR; it neither
         * ends the session nor cancels any job.
         */
        private fun onTokenFailed(
            manager: AgoraManager,
            error: ResponseThrowable?,
        ) {
            ClassLogger.e(AgoraManager::class.java, error)  { "语音通话接口请求失败  $error " }
            manager.run {
                UploadLogUtils.upload(
                    CookieUtils.getCookie(),
                    AgoraErrorInfo(
                        imei = deviceId,
                        time = System.currentTimeMillis(),
                        code = 13023006,
                        msg = "Failed to get Agora token. (Request failed/Data error)"
                    )
                )
                reportError(Error.AGORA_GET_TOKEN_ERROR)
            }
        }

        /**
         * Returns null when the factory has no device for the manager's current deviceId;
         * otherwise it wraps that device's repo deviceClient and bssClient.
         */
        private fun createTrackerClient(manager: AgoraManager): DeviceRequests? {
            return TrackerDeviceFactory.getTrackerDevice(manager.deviceId)?.let { trackerDevice -> DeviceRequests(trackerDevice.repo.deviceClient, trackerDevice.repo.bssClient) }
        }
        /**
         * 远端加入房间失败
         */
        private fun onRemoteJoinFailed(
            manager: AgoraManager,
            error: ResponseThrowable?,
        ) {
            // Reached when startTerminalCall fails, after the local join has already succeeded.
            ClassLogger.e(AgoraManager::class.java, error)  { "远端加入房间失败 $error" }

            with(manager) {
                val errMsg = if (sessionType == 3) "Notify remote join channel failed.  (Music)"
                else "Notify remote join channel failed.  (Call)"
                UploadLogUtils.upload(
                    CookieUtils.getCookie(),
                    AgoraErrorInfo(
                        imei = deviceId,
                        time = System.currentTimeMillis(),
                        code = 13023010,
                        msg = errMsg
                    )
                )
                // Ends with AGORA_CHANNEL_ERROR, the same error the reconnect timeout uses.
                endSessionWithError(Error.AGORA_CHANNEL_ERROR)
            }
        }

        /**
         * Only clears the field; callers cancel the Timer before calling it.
         */
        private fun clearReconnectTimer(manager: AgoraManager) {
            manager.run {
                reconnectTimer = null
            }
        }
    }
}
