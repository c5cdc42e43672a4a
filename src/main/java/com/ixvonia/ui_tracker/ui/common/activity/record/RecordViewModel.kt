/*
 * Records voice clips, uploads them to the device keyed by mac, and lists, renames, deletes,
 * schedules, plays and sends those clips. Most device calls follow one path: show loading, call
 * ULife.getDevice(mac), and on success refresh through querySoundList, which refills soundList,
 * publishes it, dismisses loading and updates refreshComplete. mac must be set before any device
 * call; while it is null those calls do nothing. A recording is started, stopped, then handed to
 * completedRecord, which needs voicePath and the recorder's duration to still be available. Add
 * failures surface as false posted to addSoundFailedLiveData.
 */
package com.ixvonia.ui_tracker.ui.common.activity.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.pet.util.MediaPlayerHelper
import com.ixvonia.sdk.pet.util.MediaRecorderHelper
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.tracker.tracker.TrainingType
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.ClassConvertUtil
import com.ixvonia.ui.common.util.TimeUtil
import com.ixvonia.ui.common.util.ULifeAdapter
import com.ixvonia.ui_tracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class RecordViewModel : BaseViewModel() {

    private val trackerRepository = TrackerRepository()
    private val userRepository = UserRepository()
    /**
     * Key passed to ULife.getDevice; every device operation here is wrapped in mac?.let.
     */
    var mac: String? = null
    /**
     * Becomes true after a successful list fetch and false after a failed one.
     */
    var enabledRecord: Boolean = false
    var job: Job? = null
    /**
     * One list instance, cleared and refilled on each query and assigned as is to
     * soundInfoLiveData.
     */
    private val soundList = mutableListOf<SoundInfo>()
    val soundInfoLiveData = MutableLiveData<List<SoundInfo>>()
    /**
     * Written with postValue because addSound runs on the IO dispatcher; only false is ever
     * posted.
     */
    val addSoundFailedLiveData = MutableLiveData<Boolean>()
    /**
     * Written with value rather than postValue, which LiveData allows only on the main thread.
     */
    var refreshComplete = MutableLiveData<NetworkState>()

    val mediaRecorderHelper: MediaRecorderHelper by lazy {
        MediaRecorderHelper()
    }

    val mediaPlayerHelper: MediaPlayerHelper by lazy {
        MediaPlayerHelper({ status ->
            ULog.d("播放状态：$status")
        })
    }

    /**
     * On success the list is refreshed without its own spinner, and the success toast waits for
     * that refresh, whose callback runs whether the refresh succeeds or fails.
     */
    fun delSound(soundInfo: SoundInfo) {
        mac?.let {
            showLoading()
            ULife.getDevice(it)?.deleteSoundFile(soundInfo.id, {
                querySoundList(false) {
                    showToast(R.string.ui_personal_delete_success)
                    ULog.d("删除[${soundInfo.id}]声音成功")
                }
            }, { e ->
                ULog.d("删除[${soundInfo.id}]声音失败：$e")
                // No refresh runs on failure, so loading has to be dismissed here.
                dismissLoading()
                showToast(R.string.ui_track_del_failed)
            })
        }
    }

    /**
     * 查询当前登录用户信息
     */
    private fun queryUser(block: (userId: String?, accessToken: String?) -> Unit) {
        // Passes empty strings for both values when no user is stored, and an empty token when the
        // user has none.
        viewModelScope.launch {
            userRepository.user()?.let {
                block(it.userId, it.accessToken ?: "")
            } ?: let {
                block("", "")
                ULog.d("queryUser：user 为空")
            }
        }
    }

    /**
     * 修改录音名称
     */
    fun modifyName(soundInfo: SoundInfo,
                   name: String,
                   showLoadingContent: Boolean = false,
                   success: ((data : Any?) -> Unit)? = null,
                   error: ((error : Throwable?) -> Unit)? = null) {
        // The loading text is shown only when asked; otherwise an empty string is passed.
        mac?.let {
            showLoading(
                content = if (showLoadingContent) {
                    StringUtils.getString(R.string.ui_track_being_rename)
                } else ""
            )
            ULife.getDevice(it)?.updateSoundFile(
                soundInfo.id,
                name,
                { querySoundList(false){
                    // Here it is the refresh's Boolean result, not the device response, so success
                    // receives true or false.
                    success?.invoke(it)
                    ULog.d("修改[${soundInfo.id}]声音成功")
                } }, {e->
                    ULog.d("修改[${soundInfo.id}]声音失败:$e")
                    dismissLoading()
                    // The error callback gets the cause of the failure, which can be null, not the
                    // failure itself.
                    error?.invoke(e.cause)
                })
        }
    }

    /**
     * 设置声音文件的播放时间
     * @param soundInfo SoundInfo       声音文件
     * @param playTime String? 	    闹铃时间（GMT时间）
     * @param playFlag Int?         设备播放标志位
     * @param showLoadingContent Boolean        是否显示loading文字，默认否
     * @param success Function1<Any?, Unit>?    成功
     * @param error Function1<Throwable?, Unit>? 错误
     */
    fun setDeviceAlarm(soundInfo: SoundInfo, playTime: String? = null, playFlag: Int? = null,
                      showLoadingContent: Boolean = false,
                      success: ((data : Any?) -> Unit)? = null,
                      error: ((error : Throwable?) -> Unit)? = null) {
        // Same flow as modifyName: device call, then list refresh, with success given the refresh
        // result and error given the cause.
        mac?.let {
            showLoading(
                content = if (showLoadingContent) {
                    StringUtils.getString(R.string.ui_track_being_rename)
                } else ""
            )
            ULife.getDevice(it)?.setDeviceAlarm(
                soundInfo.id,
                playTime,
                playFlag,
                { querySoundList(false){
                    success?.invoke(it)
                    ULog.d("修改[${soundInfo.id}]声音成功")
                } }, {e->
                    ULog.d("修改[${soundInfo.id}]声音失败:$e")
                    dismissLoading()
                    error?.invoke(e.cause)
                })
        }
    }

    /**
     *录音.
     */
    fun startRecord() {
        // Runs on the IO dispatcher with null as the first argument and the application context.
        viewModelScope.launch(Dispatchers.IO) {
            mediaRecorderHelper.startRecord(null, app)
        }
    }

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12".
     */
    fun fillZero(num : Int) : String {
        return if (num < 10) {
            "0$num"
        } else {
            "$num"
        }
    }

    /**
     * 设置闹钟
     * @param hour Int  小时（24H）
     * @param minute Int    分钟
     * @param autoPlay Boolean  是否定时自动播放
     */
    fun settingAlarm(soundInfo: SoundInfo, hour : Int, minute: Int, autoPlay: Boolean) {
        // Only the hour is converted to GMT; minutes are unchanged by a whole-hour shift.
        val utcHour = TimeUtil.convertToGMTTime(hour)
        // Builds HHmm with no separator, e.g. utcHour 1 and minute 5 give "0105".
        val playTime = "${fillZero(utcHour)}${fillZero(minute)}"
        ULog.d("设置闹铃: hour = $hour, utcHour = $utcHour, playTime = $playTime, autoPlay = $autoPlay, playFlag = ${if (autoPlay) 1 else 0}")
        // playFlag 1 asks the device to play the clip at that time; 0 only stores the time.
        setDeviceAlarm(
            soundInfo,
            playTime = playTime, // 闹铃时间（GMT时间）
            playFlag = if (autoPlay) 1 else 0, // 设备播放标志位
            success = {
                showToast(R.string.ui_common_set_successfully)
            }, error = {
                showToast(R.string.gy_opr_fail)
            }
        )
    }

    /**
     * 添加声音
     */
    private fun addSound(recordName: String) {
        // A null or empty path means no usable recording, so the failure is reported before
        // anything is uploaded.
        val voicePath = mediaRecorderHelper.voicePath
        if (voicePath.isNullOrEmpty()) {
            // 录音文件异常
            callbackAddSoundFailed()
            return
        }
        mediaRecorderHelper.voicePath?.let {
            ULog.d("录音文件: $it")
            // 上传文件
            mac?.let {mac->
                showLoading()
                ULife.getDevice(mac)?.uploadSoundFile(
                    File(it), { resp ->
                        val recordTime = try{
                            mediaRecorderHelper.getMediaRecorderTime().toFloat()
                        }catch (e: Exception){
                            ULog.e("获取录音时间异常：$e")
                            -1F
                        }
                        // Only a positive duration registers the clip; a null objectURL is sent as
                        // an empty string.
                        if (recordTime > 0) {
                            ULife.getDevice(mac)?.addSoundFile(
                                recordName,
                                recordTime,
                                resp.objectURL ?: "",
                                {
                                    // The refresh dismisses the loading shown before the upload.
                                    querySoundList(false)
                                    ULog.d("添加声音成功")
                                },
                                { e ->
                                    ULog.d("添加声音失败: $e")
                                    callbackAddSoundFailed()
                                }
                            )
                        } else {
                            ULog.e("录音时间非法：$recordTime")
                            callbackAddSoundFailed()
                        }
                    },
                    { e ->
                        callbackAddSoundFailed()
                        // The local recording is deleted only when the upload itself fails; later
                        // failures keep it.
                        mediaRecorderHelper.delFile()
                    }
                )
            }
        }
    }

    /**
     * 删除录音文件
     */
    fun delRecordFile() {
        mediaRecorderHelper.delFile()
    }

    /**
     * 停止录音
     */
    fun stopRecord(delFile: Boolean = false, interval: Long = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            // Recordings stopped in under 1000 ms wait 200 ms before stopping; e.g. interval 400
            // waits, 1500 stops at once, and the default 0 always waits.
            if (interval < 1000) {
                // 录音时间小于1秒，需要延时停止
                ULog.d("停止录音时间过短：$interval，延时停止")
                delay(200)
            }
            mediaRecorderHelper.stopRecord(delFile)
        }
    }

    /**
     * 录音完毕
     */
    fun completedRecord(recordName: String) {
        // Runs off the main thread, which is why addSound's failure path posts rather than sets.
        viewModelScope.launch(Dispatchers.IO) {
            addSound(recordName)
        }
    }

    /**
     * 添加声音失败
     */
    private fun callbackAddSoundFailed() {
        addSoundFailedLiveData.postValue(false)
    }

    /**
     * 播放录音
     */
    fun playMedia(soundInfo: SoundInfo, callback: ((status : MediaPlayerHelper.PlayerStatus) -> Unit)? = null) {
        ULog.d("play sound info $soundInfo")
        viewModelScope.launch(Dispatchers.IO) {
            // A clip without a URL is not played; the callback gets EXCEPTION instead.
            soundInfo.url?.let {
                mediaPlayerHelper.play(app, it, callback)
            } ?: let {
                callback?.invoke(MediaPlayerHelper.PlayerStatus.EXCEPTION)
            }
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        viewModelScope.launch(Dispatchers.IO) {
            mediaPlayerHelper.stop()
        }
    }

    /**
     * Frees both helpers on the IO dispatcher; the recorder is released with true.
     */
    fun release() {
        viewModelScope.launch(Dispatchers.IO) {
            mediaPlayerHelper.release()
            mediaRecorderHelper.release(true)
        }
    }

    /**
     * Left empty; the list loads only when querySoundList is called.
     */
    override fun start() {
    }

    /**
     * 接口请求异常
     */
    private fun callbackException(it: ResponseThrowable?) {
        // msg may be null when no throwable is given.
        refreshComplete.value = NetworkState.error(it?.msg, it)
    }

    /**
     * 接口请求成功
     */
    private fun callbackSucceed() {
        refreshComplete.value = NetworkState.success()
    }

    /**
     * Does nothing while mac is null; showLoading false lets callers that already show loading
     * skip a second one.
     */
    fun querySoundList(showLoading: Boolean = true, callback: ((success : Boolean) -> Unit)? = null) {
        mac?.let {
            if (showLoading) {
                showLoading()
            }
            ULife.getDevice(it)?.getSoundList({ list->
                ULog.d("声音获取结果: ${list.size}")
                soundList.clear()
                for(sound in list){
                    // Entries whose conversion returns null are dropped, so the published list can
                    // be shorter than the device's.
                    ClassConvertUtil.convert(sound, SoundInfo::class.java)?.let {
                        soundList.add(it)
                    }
                }
                // The caller's callback runs before the LiveData update and before loading is
                // dismissed.
                callback?.invoke(true)
                enabledRecord = true
                soundInfoLiveData.value = soundList
                dismissLoading()
                callbackSucceed()
            }, {error->
                ULog.d("声音获取异常: $error")
                enabledRecord = false
                dismissLoading()
                // Failure publishes null, not an empty list, so observers must handle null.
                soundInfoLiveData.value = null
                callback?.invoke(false)
                callbackException(ULifeAdapter.convertErrorToResponseThrowable(error))
            })
        }
    }

    /**
     * 下发声音到设备
     */
    fun setDeviceProps(soundInfo: SoundInfo) {
        mac?.let {
            showLoading(
                content = StringUtils.getString(R.string.ui_track_sending)
            )
            // Sends the clip's id and URL, empty if null, with flag 1 and the default training
            // type.
            ULife.getDevice(it)?.setDeviceVoiceprint(soundInfo.id, soundInfo.url?:"", 1, TrainingType.TRAINING_TYPE_DEFAULT,
                { result ->
                ULog.d("setDeviceProps 请求结果：result=$result")
                showToast(R.string.ui_track_send_succeed)
                dismissLoading()
            }, {  error->
                ULog.d("send stopRing onFail error=$error")
                dismissLoading()
                showToast(R.string.ui_track_send_failed)
            })
        }
    }
}
