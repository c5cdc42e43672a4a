/*
 * Records audio and reports each take through addSoundLiveData, and opens a player screen for
 * mVideoUrl. startRecord, stopRecord and release each launch an IO coroutine on viewModelScope and
 * share one lazily created mediaRecorderHelper. Takes under 1000 ms, or whose file is missing, are
 * posted as null, and failures are posted unchanged.
 */
package com.ixvonia.ui_tracker.ui.common.activity.collection.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.audio.RecordResult
import com.ixvonia.sdk.pet.util.MediaRecorderHelper
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoiceCollectionViewModel : BaseViewModel() {

    var mImei = ""
    var mVideoUrl = ""
    var mTrainingType = 1


    val mediaRecorderHelper by lazy { MediaRecorderHelper() }

    /**
     * Observers receive a Success whose file exists, a Failure, or null for a dropped take.
     */
    val addSoundLiveData = MutableLiveData<RecordResult>()
    fun startRecord() {
        viewModelScope.launch(Dispatchers.IO) {
            ULog.d("VoiceCollectionViewModel startRecord")
            val result = mediaRecorderHelper.startRecord(null, app, true)
            when (result) {
                is RecordResult.Success -> {
                    val file = File(result.audioPath)
                    ULog.d("VoiceCollectionViewModel startRecord duration:${result.duration} exists=${file.exists()}")
                    // Recordings shorter than one second are discarded
                    if (result.duration < 1000) {
                        // For example, a 850 ms take posts null here and its file is deleted.
                        addSoundLiveData.postValue(null)
                        mediaRecorderHelper.delFile()
                    } else {
                        // A Success can still name a path with no file, and that case is reported
                        // as null.
                        if (file.exists()) {
                            addSoundLiveData.postValue(result)
                        } else {
                            addSoundLiveData.postValue(null)
                        }
                    }
                }
                is RecordResult.Failure, null -> {
                    // The null case keeps the when exhaustive for a nullable result, and both
                    // cases delete the file.
                    ULog.d("VoiceCollectionViewModel startRecord failure $result")
                    addSoundLiveData.postValue(result)
                    mediaRecorderHelper.delFile()
                }
            }
        }
    }

    fun stopRecord(duration: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Short presses wait briefly before the recorder is stopped
            if (duration < 1000) {
                // For example, a 300 ms press waits 200 ms, while a 1500 ms press is stopped at
                // once.
                delay(200)
            }
            val recorderDuration = mediaRecorderHelper.getDuration()
            ULog.d("VoiceCollectionViewModel stopRecord duration=$duration recorderDuration=$recorderDuration")
            // The flag uses the recorder's own duration, not the caller's press time, so the two
            // checks can disagree.
            mediaRecorderHelper.stopRecord(recorderDuration < 1000)
        }
    }

    fun release() {
        ULog.d("VoiceCollectionViewModel release")
        // The release is not awaited, so it may still be running when this method returns.
        viewModelScope.launch(Dispatchers.IO) {
            mediaRecorderHelper.release()
        }
    }

    fun jump2PlayVideo(){
        // The route comes from the application's route manager, with mVideoUrl passed under the
        // key video_url.
        TheRouter.build(BaseApplication.getInstance().routeManager.getTrackerPlayerActivity())
            .withString("video_url", mVideoUrl)
            .navigation()
    }

    override fun start() {
    }
}
