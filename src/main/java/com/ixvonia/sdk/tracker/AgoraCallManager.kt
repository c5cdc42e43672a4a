/*
 * Runs a voice call to one device, identified by imei, on top of the AgoraManager base class, and
 * reports call progress to an ICallListener. startCall or startCallDirect stores the listener and
 * ready-callback, then has the base class join a channel. The base class then calls back into the
 * overrides here, which report state pairs: (0,0) when the local user joins, (1,1) when the remote
 * user joins, (-1,-1) when the remote user goes offline and (2,2) when the device is busy.
 * localUid is kept here so that hangUp only sends its request after the local join.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.petphone.audio.AgoraManager
import com.ixvonia.sdk.petphone.audio.call.CallDeviceEngine
import com.ixvonia.sdk.petphone.audio.call.ICallListener
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.event.CallingEvent
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logupload.AgoraErrorInfo
import com.ixvonia.sdk.tracker.logupload.UploadLogUtils
import com.ixvonia.sdk.tracker.util.CookieUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * A separate CallingEvent binding is made per instance in init, so each manager reacts only to
 * events whose key equals its own imei.
 */
class AgoraCallManager(
    val imei: String
) : AgoraManager() {
    var callListener: ICallListener? = null
    var deviceReadyCallback: ((CallDeviceEngine) -> Unit)? = null

    // Uid of the local user once it joined the channel, -1 before.
    private var localUid = -1

    init {
        // The handler runs on a new IO-dispatcher scope, so handleDeviceBusy may run off the main
        // thread.
        CallingEvent.bind(imei, CoroutineScope(Dispatchers.IO)) { handleDeviceBusy(it) }
    }

    /**
     * Busy handling applies only while remoteUid is still -1. Steps run in order: upload an
     * AgoraErrorInfo with the stored cookie, report state (2,2) to the listener, then end the
     * session with AGORA_REMOTE_CALLING_ERROR. Events for other imeis, or arriving once remoteUid
     * is set, are ignored.
     */
    private fun handleDeviceBusy(data: Pair<String, Any?>) {
        if (data.first == imei) {
            // 可能设备正在通话中，无法进行通话
            if (remoteUid == -1) {
                log(
                    LogLevel.DEBUG,
                    AgoraCallManager::class.java.simpleName,
                    "设备：$imei 正在使用中，无法进行通话"
                )
                // 上报设备正在通话中异常
                val errorInfo = AgoraErrorInfo(
                    imei = imei,
                    time = System.currentTimeMillis(),
                    code = Error.AGORA_REMOTE_CALLING_ERROR.code,
                    null,
                    msg = "Device call busy, call failed.  (Call)"
                )
                UploadLogUtils.upload(CookieUtils.getCookie(), errorInfo)
                callListener?.onCallStateChange(2, 2)
                endSessionWithError(Error.AGORA_REMOTE_CALLING_ERROR)
            }
        }
    }

    override fun cancelInitializeJob() {
        super.cancelInitializeJob()
        // Each call wraps this manager in a new CallDeviceEngine and hands it to the callback
        // given to startCall or startCallDirect. Nothing is delivered if no callback was stored.
        deviceReadyCallback?.invoke(CallDeviceEngine(this))
    }

    override fun handleRemoteOffline() {
        log(
            LogLevel.DEBUG,
            AgoraCallManager::class.java.simpleName,
            "leaveRoom 通话结束"
        )
        // Only notifies the listener; no hang-up request is sent from here.
        callListener?.onCallStateChange(-1, -1)
    }

    override fun endCallSession() {
        // Called without callbacks, so a failed hang-up is only logged and
        // Process.processNetworkError is skipped.
        hangUp()
        log(
            LogLevel.DEBUG,
            AgoraCallManager::class.java.simpleName,
            "sendCallRemoteExit: 发送远端挂断请求"
        )
    }

    override fun logRemoteUserJoined(uid: Int) {
        super.logRemoteUserJoined(uid)
        log(
            LogLevel.DEBUG,
            AgoraCallManager::class.java.simpleName,
            "onRemoteUserJoin uid=$uid 终端加入房间"
        )
        callListener?.onCallStateChange(1, 1)
    }


    override fun logLocalUserJoined(uid: Int) {
        super.logLocalUserJoined(uid)
        // Recorded so that hangUp knows the local user is in the channel.
        localUid = uid
        log(
            LogLevel.DEBUG,
            AgoraCallManager::class.java.simpleName,
            "onLocalUserJoin uid=$uid 本地用户加入房间"
        )
        callListener?.onCallStateChange(0, 0)
    }

    /**
     * 通话内部挂断
     */
    fun hangUp(
        onSuccess: (() -> Unit)? = null,
        onError: ((ULifeError) -> Unit)? = null
    ) {
        // While localUid is -1, nothing is sent and neither onSuccess nor onError is called.
        if (localUid != -1) {
            // The hang-up goes through redialCall with isReCall = false, using the channel and
            // terminal values held by the base class.
            trackerClient?.redialCall(
                mAppId = appId,
                mChanelName = channelName,
                mLicense = license,
                mImei = deviceId,
                mTerminalToken = terminalToken,
                mTerminalUserId = terminalUserId,
                type = sessionType,
                isReCall = false,
                success = {
                    log(
                        LogLevel.DEBUG,
                        AgoraCallManager::class.java.simpleName,
                        "挂断成功"
                    )
                    onSuccess?.invoke()
                }, error = {
                    log(
                        LogLevel.ERROR,
                        AgoraCallManager::class.java.simpleName,
                        "挂断失败 ${it?.message}"
                    )
                    if (onError != null) {
                        // The error is passed to Process.processNetworkError, which receives
                        // onError to call.
                        Process.processNetworkError(it, "hang up error", onError)
                    }
                }
            )
        }
    }

    fun startCall(
        listener: ICallListener,
        onSuccess: (CallDeviceEngine) -> Unit,
        onError: (ULifeError) -> Unit
    ) {
        callListener = listener
        deviceReadyCallback = onSuccess
        // Differs from startCallDirect only in the second argument, 1 here and 0 there. Any
        // earlier listener and callback are overwritten.
        initializeAndJoinChannel(
            imei,
            1,
            onError = onError
        )
    }

    fun hangUpAndDisconnect(
        onSuccess: (() -> Unit)? = null,
        onError: ((ULifeError) -> Unit)? = null
    ) {
        hangUp(onSuccess, onError)
        // endSession(true) runs right after hangUp returns, not from hangUp's success callback,
        // and localUid is then reset to -1 so a later hangUp sends nothing.
        endSession(true)
        localUid = -1
    }

    override fun onAudioRouteChange(routing: Int) {
        // Only the listed route codes are logged. Any other value, for example 9, logs nothing,
        // but the listener below is still told.
        when (routing) {
            0 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为带麦克风的耳机"
            )

            1 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为听筒"
            )

            2 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为不带麦克风的耳机"
            )

            3 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为设备自带的扬声器"
            )

            5 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为蓝牙耳机"
            )

            7 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为HDMI设备"
            )

            4 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为外接的扬声器"
            )

            10 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为蓝牙音箱"
            )

            6 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为USB设备"
            )

            8 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "音频路由为USB耳机"
            )

            -1 -> log(
                LogLevel.DEBUG, AgoraCallManager::class.java.simpleName, "使用默认的音频路由"
            )
        }
        callListener?.onAudioRouteChanged(routing)
    }

    /**
     * 设置是否使用扬声器
     */
    fun setSpeakerphone(enable: Boolean) {
        // Does nothing while rtcEngine is null.
        rtcEngine?.setEnableSpeakerphone(enable)
    }

    fun startCallDirect(
        listener: ICallListener,
        onSuccess: (CallDeviceEngine) -> Unit,
        onError: (ULifeError) -> Unit
    ) {
        callListener = listener
        deviceReadyCallback = onSuccess
        initializeAndJoinChannel(
            imei,
            0,
            onError = onError
        )
    }
}
