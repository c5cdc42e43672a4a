/*
 * Plays an audio file to a device, identified by IMEI, through an Agora RTC channel, extending a
 * base manager that owns the engine, channel and remote user state. setListeners stores the
 * listener and success callback, then starts joining; engine callbacks are forwarded to the
 * listener. Playback commands must pass checkEngineReady and are then queued on the manager's
 * dispatcher. destroyPlayer sends a close request and ends the session.
 */
package com.ixvonia.sdk.petphone.audio.player

import com.ixvonia.sdk.petphone.audio.AgoraManager
import com.ixvonia.sdk.tracker.TrackerLog
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.Process
import com.ixvonia.sdk.tracker.error.ResponseThrowable
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.sdk.tracker.event.MusicCallingEvent
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.logupload.AgoraErrorInfo
import com.ixvonia.sdk.tracker.logupload.UploadLogUtils
import com.ixvonia.sdk.tracker.util.CookieUtils

import io.agora.rtc2.RtcEngine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicManager(private val imei: String) : AgoraManager() {

    /**
     * Stays null until setListeners, so earlier events reach no listener.
     */
    private var mListener : IAudioPlayListener? = null
    /**
     * Invoked with a new AudioPlayEngine each time cancelInitializeJob runs.
     */
    private var mCallback : ((AudioPlayEngine) -> Unit)? = null
    /** Engine commands run one after another on the manager's single thread. */
    private val scope get() = dispatcher

    /**
     * Active from construction: a calling event for this IMEI before any remote user joins means
     * the device is busy, so the error is logged, uploaded and sent to the listener, and the
     * session is ended.
     */
    init {
       MusicCallingEvent.bind(imei, CoroutineScope(Dispatchers.IO)){ data ->
           if(data.first == imei && remoteUid == -1){
               val msg = "设备：" + imei + " 正在使用中，无法进行音乐播放"
               val className = MusicManager::class.java.simpleName
               TrackerLog.logSimple(LogLevel.ERROR, className, msg)
               val errorInfo = AgoraErrorInfo(imei, System.currentTimeMillis(),
                   Error.AGORA_REMOTE_CALLING_ERROR.code, null,
                   "Device call busy, call failed.  (Music)")
               UploadLogUtils.upload(CookieUtils.getCookie(), errorInfo)
               mListener?.onChannelStateChange(2, 2)
               endSessionWithError(Error.AGORA_REMOTE_CALLING_ERROR)
           }
       }
    }

    /**
     * The listener gets a play-state change carrying PLAY_MUSIC_ERROR's code, then channel state
     * -1.
     */
    override fun handleRemoteOffline() {
        val className = MusicManager::class.java.simpleName
        TrackerLog.logSimple(LogLevel.DEBUG, className, "leaveRoom: 音乐播放结束")
        mListener?.onAudioPlayStateChanged(13023002, Error.PLAY_MUSIC_ERROR.code)
        mListener?.onChannelStateChange(-1, -1)
    }

    override fun logRemoteUserJoined(uid: Int) {
        super.logRemoteUserJoined(uid)
        val className = MusicManager::class.java.simpleName
        TrackerLog.logSimple(LogLevel.DEBUG, className, "mRemoteUserJoin: uid=${uid} 终端加入房间")
        mListener?.onChannelStateChange(1, 1)
    }

    /**
     * Fails when there is no engine or no remote user has joined; the failure is logged, uploaded
     * with AGORA_INIT_ERROR and reported before returning false.
     */
    private fun checkEngineReady() : Boolean{
        if(rtcEngine == null || remoteUid == -1){
            val msg = "设备：" + deviceId + " 声网未初始化，请重新初始化声网SDK"
            val className = AgoraManager::class.java.simpleName
            TrackerLog.logSimple(LogLevel.ERROR, className, msg)
            val errorInfo = AgoraErrorInfo(imei, System.currentTimeMillis(),
                Error.AGORA_INIT_ERROR.code, null, "声网未初始化，请重新初始化声网SDK")
            UploadLogUtils.upload(CookieUtils.getCookie(), errorInfo)
            reportError(Error.AGORA_INIT_ERROR)
            return false
        }
        return true
    }

    companion object{

        private fun getEngine(it : MusicManager) : RtcEngine?{
            return it.rtcEngine
        }

        /**
         * stop queues stopAudioMixing before the start job on the same dispatcher, so the old
         * track stops first; the start job then suspends 500 ms without blocking. Readiness is not
         * rechecked after the delay.
         */
        fun playMusic(it: MusicManager, path : String , cycle : Int , startPos : Int){
            if(!it.checkEngineReady()){
                return
            }
            stop(it)
            CoroutineScope(it.scope).launch {
                delay(500L)// 延时500毫秒后开始播放
                startAudioMixingNow(it ,path , false , cycle , startPos)
            }
        }

        /**
         * loopback false makes Agora play the file locally and publish it to the channel; cycle is
         * the play count, startPos the offset in milliseconds.
         */
        private fun startAudioMixingNow(it: MusicManager,
                                        path : String,
                                        loopback : Boolean,
                                        cycle : Int,
                                        startPos : Int){
            it.apply {
                val msg = "开始播放音乐  --->${path}"
                val className = AgoraManager::class.java.simpleName
                TrackerLog.logSimple(LogLevel.INFO, className, msg)
                // Local playout volume 0 means only remote listeners hear the track.
                rtcEngine?.adjustAudioMixingPlayoutVolume(0)
                // let, not ?.let, so without an engine the logged result is null; otherwise it is
                // Agora's code, negative on failure.
                rtcEngine?.startAudioMixing(path , loopback , cycle , startPos).let {
                    val msg2 = "播放音乐文件结果：$it"
                    val className = AgoraManager::class.java.simpleName
                    TrackerLog.logSimple(LogLevel.INFO, className, msg2)
                }
            }
        }

        /**
         * pause, resume and stop all check readiness, then queue the Agora call; if the engine is
         * gone by the time it runs, nothing happens.
         */
        private fun pause(it: MusicManager){
            if(!it.checkEngineReady())return
            CoroutineScope(it.scope).launch {
                getEngine(it)?.pauseAudioMixing()
            }
        }

        private fun resume(it: MusicManager){
            if(!it.checkEngineReady())return
            CoroutineScope(it.scope).launch {
                getEngine(it)?.resumeAudioMixing()
            }
        }

        private fun stop(it: MusicManager){
            if(!it.checkEngineReady())return
            CoroutineScope(it.scope).launch {
                getEngine(it)?.stopAudioMixing()
            }
        }

        private fun onCloseRoomSuccess(onSuccess: (() -> Unit)?, t: Any?){
            val className = MusicManager::class.java.simpleName
            TrackerLog.logSimple(LogLevel.DEBUG, className, "关闭音乐房间成功")
            onSuccess?.invoke()
        }

        /**
         * Without onError, as from endMusicSession, a failure is only logged; otherwise
         * processNetworkError handles it.
         */
        private fun onCloseRoomError(onError: ((ULifeError) -> Unit)?, t: ResponseThrowable?){
            val className = MusicManager::class.java.simpleName
            TrackerLog.logSimple(LogLevel.ERROR, className, "关闭音乐房间失败 ${t?.message}")
            onError?.let { Process.processNetworkError(t, "destroy device audio play error", it) }
        }

    }

    /**
     * The log records that the request was sent, not that it succeeded.
     */
    override fun endMusicSession() {
        closeMusicRoom(null, null)
        val className = MusicManager::class.java.simpleName
        TrackerLog.logSimple(LogLevel.DEBUG, className, "发送音乐播放退出指令")
    }

    /**
     * Nothing is sent, and neither callback fires, when no remote user has joined or trackerClient
     * is null; destroyPlayer callers must allow for that.
     */
    private fun closeMusicRoom(onSuccess: (() -> Unit)?, onError: ((ULifeError) -> Unit)?) {
        // 发送退出指令
        if (remoteUid != -1) {
            with(trackerClient){
                this?.redialCall(
                    mChanelName = channelName,
                    mAppId = null ,
                    mImei = imei,
                    mLicense = null,
                    mTerminalToken = null,
                    mTerminalUserId = null,
                    type = sessionType,
                    isReCall = false,
                    success = {
                        onCloseRoomSuccess(onSuccess, it)
                    },
                    error = {
                        onCloseRoomError(onError , it)
                    }
                )
            }
        }
    }


    override fun logLocalUserJoined(uid: Int) {
        super.logLocalUserJoined(uid)
        val className = MusicManager::class.java.simpleName
        TrackerLog.logSimple(LogLevel.DEBUG, className, "mLocalUserJoin: uid=${uid} 本地用户加入房间")
        mListener?.onChannelStateChange(0, 0)
    }

    /**
     * Agora state and reason codes reach the listener unchanged.
     */
    override fun onAudioMixingStateChange(state: Int, reason: Int) {
        mListener?.onAudioPlayStateChanged(state , reason)
        val className = AgoraManager::class.java.simpleName
        TrackerLog.logSimple(LogLevel.ERROR, className, "声网SDK: state=$state ,reason=$reason")
    }

    /**
     * Route codes without a branch, such as 9, are not logged but still reach the listener.
     */
    override fun onAudioRouteChange(routing: Int) {
        when (routing) {
            -1 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "使用默认的音频路由")
            }
            0 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为带麦克风的耳机")
            }
            1 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为听筒")
            }
            2 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为不带麦克风的耳机")
            }
            3 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为设备自带的扬声器")
            }
            4 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为外接的扬声器")
            }
            5 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为蓝牙耳机")
            }
            6 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为USB设备")
            }
            7 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为HDMI设备")
            }
            8 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为USB耳机")
            }
            10 -> {
                TrackerLog.logSimple(LogLevel.DEBUG, "MusicManager", "音频路由为蓝牙音箱")
            }
            else ->{

            }
        }
        mListener?.onAudioRouteChanged(routing)
    }

    /**
     * After the base cancellation, the stored success callback receives a new wrapper; it holds
     * only this manager, so repeated wrappers behave alike.
     */
    override fun cancelInitializeJob(){
        super.cancelInitializeJob()
        mCallback?.invoke(AudioPlayEngine(this))
    }

    override fun onAudioMixingPosition(position: Long) {
        mListener?.onAudioPlayPositionChanged(position)
    }

    /**
     * Listener and callback are stored before joining starts, so callbacks fired during the join
     * find them; onError goes straight to the base initialization.
     */
    fun setListeners(listener: IAudioPlayListener,
                     onSuccess : ((AudioPlayEngine) -> Unit),
                     onError: (ULifeError) -> Unit){
        mListener = listener
        mCallback = onSuccess
        initializeAndJoinChannel(imei = imei ,
            currentType = 3 ,
                onError = onError)
    }

    /**
     * closeMusicRoom only sends the request, so endSession(true) runs at once without waiting for
     * its callbacks.
     */
    fun destroyPlayer(onSuccess: (() -> Unit)?, onError: ((ULifeError) -> Unit)?){
        closeMusicRoom(onSuccess , onError)
        endSession(true)
    }

    /**
     * Applied directly, not queued and without a readiness check.
     */
    fun setSpeakerphoneEnabled(enable: Boolean){
        rtcEngine?.setEnableSpeakerphone(enable)
    }

    /**
     * Read synchronously; 0 without an engine, else Agora's value in milliseconds.
     */
    fun getCurrentPosition():Int{
        return rtcEngine?.audioMixingCurrentPosition ?:0
    }

    fun getDuration():Int{
        return rtcEngine?.audioMixingDuration ?:0
    }

    fun pause(){
        pause(this)
    }

    fun resume(){
        resume(this)
    }

    fun stop(){
        stop(this)
    }
}
