/*
 * Sends a recorded voice clip to a tracker device and can preview it first. The caller sets
 * mp3File, pcmFile, mImei and mTrainingType beforehand; playMedia and stopPlay play the mp3
 * locally. upLoadFile fetches the user's credentials, uploads the pcm file, then hands the server
 * reply to setDeviceProps, which writes the file id and URL to the device as property "20". Each
 * outcome dismisses the loading dialog and posts true or false to addSoundLiveData. The upload
 * reply is cached so that a later send skips the upload.
 */
package com.ixvonia.ui_tracker.ui.common.activity.collection.model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.tracker.repository.client.bss.entity.UploadMp3Resp
import com.ixvonia.sdk.pet.util.MediaPlayerHelper
import com.ixvonia.sdk.petphone.ULife
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui_tracker.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoiceSendViewModel : BaseViewModel() {

    companion object {
        /**
         * Codes written as the last field of the device command.
         */
        val TRAINING_TYPE_PET = 1
        val TRAINING_TYPE_HUMAN = 2
    }

    /**
     * Set when play or stop is requested, before the IO coroutine runs, so it tracks the request
     * rather than the player itself.
     */
    var isPlaying = false
    var mp3File:String? = null
    var pcmFile:String? = null

    /**
     * Reused by upLoadFile so a resend after a device failure skips the upload; cleared when an
     * upload fails.
     */
    private var uploadMp3Resp:UploadMp3Resp? = null

    var mImei = ""
    var mVideoUrl = ""

    var mTrainingType = 1

    /**
     * Created on first use; status changes are only logged.
     */
    val mediaPlayerHelper:MediaPlayerHelper by lazy {
        MediaPlayerHelper { ULog.d("VoiceSendViewModel play status：$it") }
    }

    private val trackerRepository = TrackerRepository()

    private val userRepository = UserRepository()

    //返回音频上传结果
    val addSoundLiveData:MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 播放音频
     */
    fun playMedia(callBack:((MediaPlayerHelper.PlayerStatus) -> Unit)? = null){
        ULog.d("VoiceSendViewModel play sound info file=$mp3File")
        isPlaying = true
        // If mp3File is null when the coroutine runs, nothing is played.
        viewModelScope.launch(Dispatchers.IO){
            mp3File?.let {
                mediaPlayerHelper.play(getApp(), it, callBack)
            }
        }
    }

    /**
     * 停止播放音频
     */
    fun stopPlay(){
        ULog.d("VoiceSendViewModel stopPlay")
        isPlaying = false
        viewModelScope.launch(Dispatchers.IO) {
            mediaPlayerHelper.stop()
        }
    }

    /**
     * 释放播放器资源
     */
    fun release(){
        viewModelScope.launch(Dispatchers.IO) {
            mediaPlayerHelper.release()
        }
    }

    /**
     * 删除文件
     */
    fun deleteFile(){
        // Each file is removed inside its own try, so an error on the mp3 still lets the pcm
        // deletion run.
        mp3File?.let {
            try {
                val file = File(it)
                if (file.exists()){
                    file.delete()
                    ULog.d("VoiceSendViewModel delete file：$file")
                }else{
                    ULog.d("VoiceSendViewModel delete does not exist：$file")
                }
            } catch (e: Exception) {
                ULog.d("VoiceSendViewModel delete error：${e.message}")
            }
        }

        pcmFile?.let {
            try {
                // For example "/x/rec.mp3" becomes "/x/rec.pcm"; a path without ".mp3" is used
                // unchanged.
                val file = File(it.replace(".mp3", ".pcm"))
                if (file.exists()){
                    file.delete()
                    ULog.d("VoiceSendViewModel delete pcm：$file")
                }else{
                    ULog.d("VoiceSendViewModel delete pcm does not exist：$file")
                }
            } catch (e: Exception) {
                ULog.d("VoiceSendViewModel delete pcm error：${e.message}")
            }
        }
    }

    /**
     * 上传文件
     */
    fun upLoadFile(activity:Activity){
        ULog.d("VoiceSendViewModel upLoadFile pcmFile=$pcmFile uploadMp3Resp=$uploadMp3Resp")

        val content = activity.getString(R.string.ui_track_sending)
        // Shown before the cached branch so both paths display it; setDeviceProps shows it again.
        showLoading(content = content)

        //已有上传结果时直接下发到设备
        uploadMp3Resp?.let {
            setDeviceProps(it)
            return
        }

        queryUser { loginCustomerId: String, accessToken: String ->
            trackerRepository.upLoadMp3File(
                BannerRepository.CHANNEL_CODE, loginCustomerId,
                accessToken,
                File(pcmFile),
                {
                    // Only an UploadMp3Resp counts as success and is cached; any other result
                    // reports failure.
                    if (it is UploadMp3Resp){
                        uploadMp3Resp = it
                        setDeviceProps(it)
                    }else{
                        callbackAddSoundFailed()
                    }
                },{
                    // Cleared so the next attempt uploads again instead of reusing an old reply.
                    uploadMp3Resp = null
                    callbackAddSoundFailed()
                }
            )
        }
    }

    /**
     * 设置服务器文件信息到设备
     */
    fun setDeviceProps(uploadMp3Resp: UploadMp3Resp){
        val mImei = mImei
        // The pet phone signs in through the SDK, which keeps its tracker token: its device sends the props.
        val device = ULife.getDevice(mImei)

        // With no signed-in device for this IMEI, fail at once without calling the server.
        if (device == null){
            ULog.d("VoiceSendViewModel setDeviceProps error device=null mac=$mImei")
            callbackAddSoundFailed()
            return
        }

        val content = StringUtils.getString(R.string.ui_track_sending)
        showLoading(content = content)

        val map = hashMapOf<String, String>().apply {
            // A type of 1 sends 2; any other value, such as 2, sends 1.
            val trainingType = if (mTrainingType == 1) TRAINING_TYPE_HUMAN else TRAINING_TYPE_PET
            // With file_id "f9", objectURL "u" and type 1 this gives "f9,u,1,2"; the third field
            // is always 1.
            val cmd = "${uploadMp3Resp.file_id},${uploadMp3Resp.objectURL},1,$trainingType"
            ULog.d("VoiceSendViewModel setDeviceProps cmd：$cmd")
            put("20", cmd)
        }
        device.setProps(map, { result ->
                ULog.d("VoiceSendViewModel setDeviceProps result： props=$map result=$result")
                // Local files are deleted only after the device accepts the props; on failure they
                // stay for a retry.
                deleteFile()
                callbackAddSoundSuccess()
            }, {
                ULog.d("VoiceSendViewModel send stopRing onFail error=$it")
                callbackAddSoundFailed()
            })
    }

    /**
     * 查询用户信息
     */
    private fun queryUser(block:((loginCustomerId:String, accessToken:String) -> Unit)){
        // The user lookup and the block both run on this IO coroutine, so the upload starts there;
        // with no user, the block is never invoked.
        viewModelScope.launch(Dispatchers.IO) {
            val bean = userRepository.user()
            if (bean != null){
                val loginCustomerId = bean.userId
                val accessToken = bean.accessToken
                // A null token is passed on as an empty string.
                block.invoke(loginCustomerId, accessToken ?: "")
            }
        }
    }


    private fun callbackAddSoundFailed(){
        dismissLoading()
        // postValue is used because these callbacks can run off the main thread.
        addSoundLiveData.postValue(false)
    }

    private fun callbackAddSoundSuccess(){
        dismissLoading()
        addSoundLiveData.postValue(true)
    }

    fun jump2PlayVideo(){
        // Opens the tracker player screen with mVideoUrl under the "video_url" key.
        TheRouter.build(BaseApplication.getInstance().routeManager.trackerPlayerActivity)
            .withString("video_url", mVideoUrl)
            .navigation()

    }

    /**
     * No startup work for this screen.
     */
    override fun start() {

    }


}
