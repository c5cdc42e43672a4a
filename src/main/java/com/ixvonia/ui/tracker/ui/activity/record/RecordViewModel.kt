/*
 * Backs the sound recording screen: it records audio, uploads it and registers it as a sound for
 * the device in mac. It also lists, renames, deletes and plays sounds, and sends a chosen sound to
 * the device. Sound list calls first fetch the logged-in user through queryUser, so they do
 * nothing when no user is stored. Adding, renaming and deleting end in querySoundList, which
 * refills soundList and publishes it through soundInfoLiveData and refreshComplete. Recorder and
 * player work runs on Dispatchers.IO, and release frees both helpers together.
 */
package com.ixvonia.ui.tracker.ui.activity.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.bss.entity.UploadMp3Resp
import com.ixvonia.sdk.tracker.repository.client.device.entity.SoundInfo
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.pet.util.MediaPlayerHelper
import com.ixvonia.sdk.pet.util.MediaRecorderHelper
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TrackTokenManager
import com.lanrotor.lansatra.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Property key for a sound sent to the device; setDeviceProps writes the same literal "20" as its
 * map key.
 */
private const val CMD_PLAY_RECORD = "20"

class RecordViewModel:BaseViewModel() {
    var job: Job? =null
    internal val trackerRepository= TrackerRepository()
    private val userRepository= UserRepository()
    /**
     * Backing list that soundInfoLiveData publishes; querySoundList clears it before each request,
     * so it stays empty until the response arrives.
     */
    internal val soundList= mutableListOf<SoundInfo>()
    val soundInfoLiveData= MutableLiveData<List<SoundInfo?>?>()
    /**
     * Only ever receives false, posted from any failure in the add-sound chain.
     */
    val addSoundFailedLiveData = MutableLiveData<Boolean>()
    /**
     * True only while the last querySoundList call succeeded; an error resets it to false.
     */
    var enabledRecord=false
    /**
     * Device id used for every sound request and as the imei in setDeviceProps; while it is null,
     * setDeviceProps does nothing.
     */
    var mac: String? =null
    /**
     * Set with value, not postValue, so callbackSucceed and callbackException must run on the main
     * thread.
     */
    var refreshComplete: MutableLiveData<NetworkState> = MutableLiveData()
    /** 录音模块*/
    val mediaRecorderHelper by lazy {
        MediaRecorderHelper()
    }

    /** 播放模块 */
    val mediaPlayerHelper by lazy {
        // The listener only logs status changes; callers that need the status pass their own
        // callback to play.
        MediaPlayerHelper { status: MediaPlayerHelper.PlayerStatus ->
            ULog.d("播放状态：$status")
        }
    }

    override fun start() {
    }

    /**删除声音内容*/
    fun delSound(soundInfo: SoundInfo){
        // Loading is not dismissed here on success: querySoundList's callbacks dismiss it once the
        // refreshed list returns.
        queryUser { loginCustomerId, accessToken ->
            showLoading()
            trackerRepository.delSound(loginCustomerId,mac,soundInfo.id,
                accessToken,
                { _ ->
                    querySoundList(false){
                        showToast(R.string.ui_personal_delete_success)
                        ULog.d("删除[${soundInfo.id}]声音成功")
                    }
                },
                { throwable ->
                    ULog.d("删除[${soundInfo.id}]声音失败：$throwable")
                    dismissLoading()
                    showToast(R.string.ui_track_del_failed)
                }
            )
        }
    }

    /**
     * Runs block inside a viewModelScope coroutine with the stored user id and token, using an
     * empty token when it is null; with no stored user the block never runs and nothing is
     * reported.
     */
    private fun queryUser(block:(String,String)->Unit){
        viewModelScope.launch {
            val bean = userRepository.user()
            if(bean != null){
                val userId = bean.userId
                val accessToken = bean.accessToken
                block(userId,accessToken?:"")
            }
        }
    }

    /**修改名字*/
    fun modifySound(soundName:String,soundInfo: SoundInfo){
        queryUser { loginCustomerId, accessToken ->
            val s=StringUtils.getString(R.string.ui_track_being_rename)
            showLoading(content=s)
            // As in delSound, querySoundList dismisses the loading shown above.
            trackerRepository.modifySoundName(loginCustomerId,mac,soundName,soundInfo.id,
                accessToken,
                { _ ->
                    querySoundList(false){
                        showToast(R.string.ui_track_rename_succeed)
                        ULog.d("修改[${soundInfo.id}]声音名字成功")
                    }
                },
                { throwable ->
                    ULog.d("修改[${soundInfo.id}]声音名字失败:$throwable")
                    dismissLoading()
                    showToast(R.string.ui_track_rename_failed)
                }
            )
        }
    }

    fun startRecord(){
        viewModelScope.launch(Dispatchers.IO){
            // Runs off the main thread, with null as the first argument to startRecord.
            mediaRecorderHelper.startRecord(null,app)
        }
    }

    /**
     * Chain: check the recorded file, upload it, then register the returned sourceURL together
     * with the recording length. Every failure step reports through callbackAddSoundFailed.
     */
    private fun addSound(recordName: String) {
        val voicePath = mediaRecorderHelper.voicePath
        // A missing or empty path means nothing was recorded, so this fails before any network
        // call.
        if (voicePath.isNullOrEmpty()){
            callbackAddSoundFailed()
            return
        }
        ULog.d("录音文件: $voicePath")
        queryUser{ loginCustomerId, accessToken ->
            showLoading()
            trackerRepository.upLoadMp3File(BannerRepository.CHANNEL_CODE,loginCustomerId,accessToken,
                File(voicePath),{resp->
                    if (resp is UploadMp3Resp){
                        // The duration is read from the recorder while the upload response is
                        // being handled and converted to Float for addSound.
                        val recordTime = mediaRecorderHelper.getMediaRecorderTime()
                        trackerRepository.addSound(loginCustomerId,mac,recordTime.toFloat(), recordName,resp.sourceURL,
                            accessToken,{_->
                                querySoundList(false)
                                ULog.d("添加声音成功")
                            },{
                                ULog.d("添加声音失败: $it")
                                callbackAddSoundFailed()
                            })
                    }else{
                        callbackAddSoundFailed()
                    }
                    // Runs right after addSound is issued, whether or not the response was an
                    // UploadMp3Resp.
                    mediaRecorderHelper.delFile()
                },{
                    callbackAddSoundFailed()
                    mediaRecorderHelper.delFile()
                })
        }
    }

    fun delRecordFile() {
        mediaRecorderHelper.delFile()
    }

    fun stopRecord(delFile: Boolean = false){
        viewModelScope.launch(Dispatchers.IO){
            mediaRecorderHelper.stopRecord(delFile)
        }
    }

    /**
     * addSound is called on Dispatchers.IO, which is why callbackAddSoundFailed posts its value
     * instead of setting it.
     */
    fun completedRecord(recordName: String){
        viewModelScope.launch(Dispatchers.IO){
            addSound(recordName)
        }
    }


    /**添加声音失败通知*/
    private fun callbackAddSoundFailed(){
        // postValue is required because this can run on an IO thread.
        addSoundFailedLiveData.postValue(false)
    }


    fun playMedia(
        soundInfo: SoundInfo,
        callback: ((MediaPlayerHelper.PlayerStatus) -> Unit)? = null
    ) {
        ULog.d("play sound info $soundInfo")
        viewModelScope.launch(Dispatchers.IO) {
            // A sound without a url never reaches the player; the callback gets EXCEPTION instead.
            soundInfo.url?.let { mediaPlayerHelper.play(app,it,callback) }?:callback?.invoke(MediaPlayerHelper.PlayerStatus.EXCEPTION)
        }
    }
    fun stopPlay() {
        viewModelScope.launch(Dispatchers.IO) {
            mediaPlayerHelper.stop()
        }
    }
    fun release() {
        viewModelScope.launch(Dispatchers.IO){
            mediaPlayerHelper.release()
            mediaRecorderHelper.release()
        }
    }

    internal fun callbackException(it: ResponseThrowable?) {
        refreshComplete.value= NetworkState.error(it?.msg,it)
    }
    internal fun callbackSucceed() {
        refreshComplete.value=NetworkState.success()
    }

    /**
     * On success it calls callback(true), sets enabledRecord, publishes the same soundList
     * instance, dismisses loading and sets a success state. On error it sets enabledRecord to
     * false, publishes null, dismisses loading, calls callback(false) and sets an error state.
     */
    fun querySoundList(showLoading:Boolean=true,callback:((Boolean)->Unit)?=null){
        queryUser{ loginCustomerId, accessToken ->
            if (showLoading)
                showLoading()
            soundList.clear()
            trackerRepository.querySoundList(loginCustomerId, mac,accessToken,
                {list->
                    ULog.d("声音获取结果: ${list?.size}")
                    // A null list leaves soundList empty, because it was cleared above.
                    list?.let { soundList.addAll(it) }
                    callback?.invoke(true)
                    enabledRecord=true
                    soundInfoLiveData.value=soundList
                    dismissLoading()
                    callbackSucceed()
                },{
                    ULog.d("声音获取异常: $it")
                    enabledRecord=false
                    dismissLoading()
                    soundInfoLiveData.value=null
                    callback?.invoke(false)
                    callbackException(it)
                })
        }
    }


    fun setDeviceProps(soundInfo: SoundInfo){
        // The property is a var, so Kotlin cannot smart-cast it; it is copied into a local after
        // the null check.
        if(mac != null){
            val mac = mac!!
            val token = TrackTokenManager.instance.getToken(mac)?:""
            // Without a token for this device it returns silently, before showing any loading.
            if (token.isEmpty()) return
            val s=StringUtils.getString(R.string.ui_track_sending)
            showLoading(content=s)
            val props: MutableMap<String, Any> = HashMap()
            // Joins id and url with a comma, for example id 7 and url "a.mp3" give "7,a.mp3".
            val value = "${soundInfo.id},${soundInfo.url}"
            ULog.d("发送请求：$value")
            props["20"] = value
            trackerRepository.updateDeviceProps(
                props, imei = mac, token = token,
                success = { result ->
                    ULog.d("setDeviceProps 请求结果： props=$props result=$result")
                    showToast(R.string.ui_track_send_succeed)
                    dismissLoading()
                },
                error = { error: ResponseThrowable? ->
                    ULog.d("send stopRing onFail error=$error")
                    dismissLoading()
                    showToast(R.string.ui_track_send_failed)
                }

            )
        }
    }

}
