/*
 * Manages a voice call between the user and the device with a given IMEI, in either direction. It
 * reports call progress to observers as the integer constants below through joinState, and can
 * also load an avatar and nickname, time the call, and save a call log. initCallEngine either
 * starts the call or accepts it through the ULife device and turns the listener's raw states into
 * those constants; the success callback sets isCalling, and that flag decides whether a remote
 * hang-up is reported. sendHangUpParse clears the flag, stops the answer-wait timer and ends the
 * call on the IMEI that initCallEngine last stored.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.lifecycle.MutableLiveData

import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLog
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.petphone.audio.call.ICallListener
import com.ixvonia.sdk.tracker.error.Error
import com.ixvonia.sdk.tracker.error.ULifeError
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.SceneDeviceRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.contants.UrlConstants

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PawTalkViewModel : BaseViewModel() {
    companion object {
        const val AUDIO_PERSON_2_PET = 0
        const val AUDIO_PET_2_PERSON = 1
        const val TAG = "PawTalkViewModel"
        /**
         * Counted in seconds, one per callingTimer tick: 600 ticks make 10 minutes, and the 601st
         * tick ends the call timer.
         */
        const val MAX_CALL_TIME = 10 * 60L
        /**
         * Given in milliseconds and used as the single delay for waitCallTimer, so 30 000 ms means
         * 30 seconds.
         */
        const val WAIT_MAX_TIME = 30 * 1000L//宠物接听最长等待时间

        /**
         * These values are posted to joinState; REMOTE_LEAVE is only posted while isCalling is
         * true.
         */
        const val REMOTE_LEAVE = -1
        const val LOCAL_JOIN = 0
        const val REMOTE_JOIN = 1
        const val REMOTE_CALLING = 2

        const val INIT_ERROR = -2//呼叫失败
        /**
         * sendHangUpParse posts this value when it resets the state.
         */
        const val INIT_DEFAULT = -3//初始状态
    }

    /**
     * Values are set with postValue, so the call-engine and timer threads can update it safely.
     */
    var joinState = MutableLiveData<Int>()
    var avatar = MutableLiveData<String?>()
    var nickName = MutableLiveData<String?>()
    /**
     * Becomes true only after a success callback, so a state of -1 that arrives before the call
     * connects is not reported as REMOTE_LEAVE.
     */
    private var isCalling = false
    var mDeviceType: String? = null
    /**
     * Stored by initCallEngine and used by sendHangUpParse, so a hang-up always goes to the last
     * IMEI given to initCallEngine.
     */
    var mImei = ""

    private val sceneDeviceRepository = SceneDeviceRepository()
    private val deviceRepository = DeviceRepository()
    private val trackerRepository = TrackerRepository()

    fun initCallEngine(
        imei: String,
        currentType: Int,//当前的通话类型(人->宠、宠->人)
        onSuccess: () -> Unit = {},
        onError: (ULifeError) -> Unit = {},
    ) {
        mImei = imei
        // Any currentType other than the two constants does nothing, and neither callback is
        // called.
        when (currentType) {
            AUDIO_PERSON_2_PET -> {//人-->宠
                ULog.i(TAG, "开始人宠通话，imei: $imei")
                val device = ULife.getDevice(imei)
                // If getDevice returns null, nothing happens and neither onSuccess nor onError is
                // called.
                device?.startCallToDevice(
                    object : ICallListener {
                        override fun onCallStateChange(state: Int, reasonCode: Int) {
                            ULog.i(
                                TAG,
                                "通话状态变化:state:$state reasonCode:$reasonCode calling:$isCalling"
                            )
                            // Raw states are mapped as follows: -1 to REMOTE_LEAVE, 0 to
                            // LOCAL_JOIN, 1 to REMOTE_JOIN. Any other state is ignored.
                            when (state) {
                                -1 -> {//对端挂断
                                    if (isCalling) {
                                        joinState.postValue(REMOTE_LEAVE)
                                    }
                                }
                                /**
                                 * 本端加入了频道
                                 */
                                0 -> {
                                    joinState.postValue(LOCAL_JOIN)
                                }
                                /**
                                 * 远端加入了频道
                                 */
                                1 -> {
                                    joinState.postValue(REMOTE_JOIN)
                                }
                            }
                        }

                        override fun onAudioRouteChanged(routing: Int) {

                        }
                    },
                    { engine ->
                        onSuccess()
                        // The flag is set after onSuccess returns, so isCalling is still false
                        // while onSuccess runs.
                        isCalling = true
                    },
                    {
                        // A remote-busy error is posted as REMOTE_CALLING before onError runs, so
                        // observers see that state as well.
                        if (it.code == Error.AGORA_REMOTE_CALLING_ERROR.code) {
                            ULog.i(TAG, "对方正在通话中")
                            joinState.postValue(REMOTE_CALLING)
                        }
                        onError(it)
                    }
                )
            }
            AUDIO_PET_2_PERSON -> {//宠-->人
                ULog.i(TAG, "开始宠人通话，imei: $imei")
                val device = ULife.getDevice(imei)
                // When accepting a call, the listener handles only states -1 and 0, so REMOTE_JOIN
                // is never posted. Errors are passed on without being mapped to REMOTE_CALLING.
                device?.acceptCallFromDevice(
                    object : ICallListener {
                        override fun onCallStateChange(state: Int, reasonCode: Int) {
                            when (state) {
                                -1 -> {//对端挂断
                                    if (isCalling) {
                                        ULog.i("TAG", "对方已挂断11111111111111111")
                                        joinState.postValue(REMOTE_LEAVE)
                                    }
                                }
                                /**
                                 * 本端加入了频道
                                 */
                                0 -> {
                                    joinState.postValue(LOCAL_JOIN)
                                }
                            }
                        }

                        override fun onAudioRouteChanged(routing: Int) {

                        }
                    },
                    { engine ->
                        onSuccess()
                        isCalling = true
                    },
                    {
                        onError(it)
                    }
                )
            }
        }

    }

    /**
     * 发送挂断指令
     */
    fun sendHangUpParse() {
        // The flag is cleared before endDeviceCall, so a -1 state caused by our own hang-up does
        // not post REMOTE_LEAVE.
        isCalling = false
        // The call timer is not stopped here, so finishCallingTimer has to be called separately.
        finishWaitCallTimer()
        // The reset is posted before the end command reports back, and it stays even if that
        // command fails.
        joinState.postValue(INIT_DEFAULT)
        ULog.i("PetMusicViewModel", "发送挂断指令,退出频道")
        val device = ULife.getDevice(mImei)
        device?.endDeviceCall({
            ULog.i(TAG, "发送挂断命令成功")
        }, {
            ULog.e(TAG, "发送挂断命令失败: $it")
        })
    }

    override fun start() {}

    /**
     * 查询头像和昵称
     */
    fun queryHeadAndNickName(imei: String) {
        // The outer coroutine only starts two separate IO jobs, so avatar and nickname can arrive
        // in either order.
        CoroutineScope(Dispatchers.IO).launch {
            ULog.i(TAG, "要查询胡imei   $imei")
            CoroutineScope(Dispatchers.IO).launch {
                sceneDeviceRepository.querySceneDeviceByImei(imei)?.let { scene ->
                    ULog.i(TAG, "查询头像信息：$scene")
                    withContext(Dispatchers.Main) {
                        // If the scene has no avatar, a default URL based on mDeviceType is used.
                        // If no scene row is found, no avatar is posted.
                        avatar.postValue(scene.avatar ?: UrlConstants.getPetPhoneDefaultHeadUrl(mDeviceType))
                    }
                }
            }

            CoroutineScope(Dispatchers.IO).launch {
                deviceRepository.queryLocalDeviceInfo(imei)?.let { device ->
                    ULog.i(TAG, "要查询的昵称：$device")
                    withContext(Dispatchers.Main) {
                        // The nickname falls back to displayType and then to an empty string. If
                        // no device row is found, nothing is posted.
                        nickName.postValue(
                            device.nickname ?: device.displayType ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * 计时器
     */
    private var callingTimer: Timer? = Timer()
    private var waitAnswersTimer: Timer? = Timer()
    fun callingTimer(time: (mm: Long, ss: Long) -> Unit, finish: () -> Unit) {
        // A cancelled Timer cannot be scheduled again, so a new one replaces it; this also stops
        // two tickers running at once after a restart.
        callingTimer?.cancel()
        callingTimer = Timer()
        var currentTime: Int = 0
        var mm = 0L
        var ss = 0L
        // The first run happens at once, so the first callback gets (0, 1). For example,
        // currentTime 125 gives mm = 2 and ss = 5. Callbacks run on the timer thread, not the main
        // thread.
        callingTimer?.schedule(object : TimerTask() {
            override fun run() {
                currentTime++
                if (currentTime > MAX_CALL_TIME) {
                    callingTimer?.cancel()
                    finish()
                    return
                }
                mm = currentTime / 60L
                ss = currentTime % 60L
                time(mm, ss)
            }
        }, 0L, 1000)
    }

    /**
     * 等待宠物接听计时器
     */
    fun waitCallTimer(timeOut: () -> Unit) {
        // This timer fires only once, WAIT_MAX_TIME after the call, and timeOut runs on the timer
        // thread. Calling it again restarts the 30-second wait.
        waitAnswersTimer?.cancel()
        waitAnswersTimer = Timer()
        waitAnswersTimer?.schedule(object : TimerTask() {
            override fun run() {
                timeOut()
            }
        }, WAIT_MAX_TIME)
    }

    fun finishCallingTimer() {
        callingTimer?.cancel()
        // After being set to null, the timer is created again the next time callingTimer() is
        // called.
        callingTimer = null
    }

    fun finishWaitCallTimer() {
        waitAnswersTimer?.cancel()
        waitAnswersTimer = null
    }

    fun callLogAdd(imei: String, callType: Int, timestamp: Long = System.currentTimeMillis()) {
        CoroutineScope(Dispatchers.IO).launch {
            val userId = UserRepository().user()?.userId
            // A log is matched only by its exact timestamp. A match gets only its callType
            // updated; otherwise a new row is added with id 0 and the current user's id, which may
            // be null.
            val callLog = trackerRepository.queryTrackerCallLogByTime(timestamp)
            callLog?.let {
                callLog.callType = callType
                trackerRepository.updateTrackerCallLog(callLog)
            } ?: kotlin.run {
                trackerRepository.insertCallLog(
                    TrackerCallLog(
                        0, imei,
                        timestamp,
                        userId,
                        callType
                    )
                )
            }
        }
    }
}
