/*
 * Runs the voice-recording step of a training flow, starting from values copied out of the
 * launching intent into VoiceCollectionViewModel. When the record view reports a start, the
 * microphone permission is checked: if granted, prompts are hidden and the view model records; if
 * not, permission is requested and the record view is reset. A finished recording's duration goes
 * to the view model, and the outcome comes back through addSoundLiveData. Success routes to the
 * send screen with the audio paths and closes this screen. Failure shows a red error message, and
 * the view model is released when the activity is destroyed.
 */
package com.ixvonia.ui_tracker.ui.common.activity.collection

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.therouter.TheRouter
import com.ixvonia.sdk.audio.RecordResult
import com.ixvonia.sdk.pet.view.RecordView
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.PermissionHelper
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityVoiceCollectionBinding
import com.ixvonia.ui_tracker.ui.common.activity.collection.model.VoiceCollectionViewModel

class VoiceCollectionActivity : CommonActivity() {
    private val mViewModel by viewModels<VoiceCollectionViewModel>()
    private val mBinding by lazy { ActivityVoiceCollectionBinding.inflate(layoutInflater) }

    private val permissionHelper by lazy {
        PermissionHelper()
    }

    override fun initData() {

    }

    override fun bindingLayout(): View = mBinding.root

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        // A missing extra becomes an empty string, and training_type falls back to 1; all three
        // values are carried on to the send screen.
        mViewModel.mVideoUrl = intent.getStringExtra("video_url").orEmpty()
        mViewModel.mTrainingType = intent.getIntExtra("training_type", 1)
        mViewModel.mImei = intent.getStringExtra("deviceImei").orEmpty()
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideBack()
        addToolBarTextLeft(R.string.ui_common_cancel) { finish() }
        // The help action asks the view model to play the training video, presumably the one from
        // the video_url extra.
        addToolBarTextRight(R.string.ui_main_help) { mViewModel.jump2PlayVideo() }
        mBinding.rvRecord.setOnRecordCompleteListener(object : RecordView.OnRecordCompleteListener {
            override fun onStartRecord() {
                if (ContextCompat.checkSelfPermission(
                        this@VoiceCollectionActivity,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mBinding.tvPrompts.visibility = View.GONE
                    // INVISIBLE keeps the example text's layout space while GONE removes the
                    // prompts entirely; the failure branch makes both visible again.
                    mBinding.tvPreviousExample.visibility = View.INVISIBLE
                    mViewModel.startRecord()
                }else {
                    permissionHelper.requestAudioRecordPermission(
                        this@VoiceCollectionActivity,
                        arrayOf(Pair(R.string.ui_track_need_mic_permission,R.string.ui_track_use_mic_to_record))
                    )
                    // startRecord was not called on this path, so the record view is reset.
                    mBinding.rvRecord.reset()
                }
            }

            override fun onRecordComplete(duration: Long) {
                // Nothing is navigated here; the result is delivered asynchronously through
                // addSoundLiveData and handled in doBusiness.
                mViewModel.stopRecord(duration)
            }

        })
    }

    override fun doBusiness() {
        mViewModel.addSoundLiveData.observe(this) { result ->
            when (result) {
                is RecordResult.Success -> {
                    mBinding.tvPreviousExample.text =
                        getString(R.string.tracker_training_previous_example)
                    mBinding.tvPreviousExample.setTextColor(
                        ContextCompat.getColor(
                            this@VoiceCollectionActivity,
                            R.color.black
                        )
                    )
                    // The PCM path is derived from the MP3 path by replacing ".mp3", so
                    // "/rec/a.mp3" is sent as "/rec/a.pcm" alongside it.
                    TheRouter.build(BaseApplication.instance.routeManager.trackerVoiceSendActivity)
                        .withString("deviceImei", mViewModel.mImei)
                        .withString(
                            "voiceprint_mp3_file",
                            result.audioPath
                        )
                        .withString(
                            "voiceprint_pcm_file",
                            result.audioPath.replace(".mp3", ".pcm")
                        )
                        .withInt("training_type", mViewModel.mTrainingType)
                        .withString("video_url", mViewModel.mVideoUrl)
                        .navigation()
                    // Closing here means going back from the send screen skips this recording
                    // screen.
                    finish()
                }

                is RecordResult.Failure, null -> {
                    mBinding.tvPreviousExample.visibility = View.VISIBLE
                    mBinding.tvPrompts.visibility = View.VISIBLE
                    mBinding.tvPreviousExample.text =
                        getString(R.string.tracker_training_collecting_failed)
                    mBinding.tvPreviousExample.setTextColor(
                        ContextCompat.getColor(
                            this@VoiceCollectionActivity,
                            R.color.color_red_cf0000
                        )
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the view model release its recording resources when the screen goes away.
        mViewModel.release()
    }
}
