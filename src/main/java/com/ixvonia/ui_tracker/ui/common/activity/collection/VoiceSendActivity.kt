/*
 * Shows a just-recorded voice clip for review and lets the user play it back, re-record it or send
 * it. The launching intent supplies the clip paths, device IMEI, training type and help video URL,
 * which are stored on VoiceSendViewModel. Playback follows the view model's isPlaying flag, and
 * the END status resets the button. The send result comes back through addSoundLiveData, which
 * either finishes the flow or shows a toast. Both back paths ask for confirmation before closing
 * this screen and the training screens behind it, and onDestroy calls the view model's deleteFile
 * and release.
 */
package com.ixvonia.ui_tracker.ui.common.activity.collection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.pet.util.MediaPlayerHelper
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityVoiceSendBinding
import com.ixvonia.ui_tracker.ui.common.activity.collection.model.VoiceSendViewModel
import com.ixvonia.ui_tracker.ui.common.activity.training.call.CallTrainingActivity
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog

class VoiceSendActivity : CommonActivity() {


    private val mBinding by lazy {
        ActivityVoiceSendBinding.inflate(layoutInflater)
    }
    private val mViewModel by viewModels<VoiceSendViewModel>()

    override fun bindingLayout(): View? = mBinding.root

    override fun bindViewModel(): BaseViewModel? = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        intent.let {
            // Missing extras fall back to empty strings for the URL and IMEI, and training_type
            // defaults to 1. The two voiceprint paths stay null when they are absent.
            mViewModel.mVideoUrl = it.getStringExtra("video_url") ?: ""
            mViewModel.mImei = it.getStringExtra("deviceImei") ?: ""
            mViewModel.mTrainingType = it.getIntExtra("training_type", 1)
            mViewModel.mp3File = it.getStringExtra("voiceprint_mp3_file")
            mViewModel.pcmFile = it.getStringExtra("voiceprint_pcm_file")
        }
        return super.initArgs(intent)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        //播放视频
        addToolBarTextRight(R.string.ui_main_help) { mViewModel.jump2PlayVideo() }
        //重新录制
        ClickUtils.applySingleDebouncing(mBinding.tvRecapture) {
            // Re-recording reopens the collection screen with the same IMEI, type and URL, but not
            // the recorded file paths. Finishing here also runs onDestroy, which calls deleteFile
            // and release.
            TheRouter.build(BaseApplication.getInstance().routeManager.trackerVoiceCollectionActivity)
                .withString("deviceImei", mViewModel.mImei)
                .withInt("training_type", mViewModel.mTrainingType)
                .withString("video_url", mViewModel.mVideoUrl)
                .navigation()
            finish()
        }
        //试听
        ClickUtils.applySingleDebouncing(mBinding.clClickListen) {
            // The button state depends on isPlaying. The END callback below is the only place in
            // this activity that clears it, which restores the idle icon and label when playback
            // ends on its own.
            if (mViewModel.isPlaying) {
                mBinding.ivAudition.setImageResource(R.mipmap.ic_tracker_record_pause)
                mBinding.tvClickListen.text = getString(R.string.tracker_training_click_listen)
                mViewModel.stopPlay()
            } else {
                mBinding.ivAudition.setImageResource(R.mipmap.ic_tracker_record_playing)
                mBinding.tvClickListen.text = getString(R.string.tracker_training_listening)
                mViewModel.playMedia { state ->
                    if (state == MediaPlayerHelper.PlayerStatus.END) {
                        mViewModel.isPlaying = false
                        mBinding.ivAudition.setImageResource(R.mipmap.ic_tracker_record_pause)
                        mBinding.tvClickListen.text =
                            getString(R.string.tracker_training_click_listen)
                    }
                }
            }
        }
        //发送
        ClickUtils.applySingleDebouncing(mBinding.btnSend) {
            // The outcome is not returned here. It arrives later through addSoundLiveData, which
            // doBusiness observes.
            mViewModel.upLoadFile(this)
        }
    }

    override fun doBusiness() {
        //添加声音
        mViewModel.addSoundLiveData.observe(this) {
            if (it) {
                showSendSuccess()
            } else {
                showToast(getString(R.string.tracker_training_failed_send))
            }
        }
    }

    /**
     * 发送成功
     */
    fun showSendSuccess() {
        // Listeners elsewhere receive true on the "training_sound_complete" channel. Only the
        // explanation screen and this one are then closed, whereas the quit path also closes
        // CallTrainingActivity.
        LiveEventBus.get("training_sound_complete", Boolean::class.java).post(true)
        ActivityUtils.finishActivity(VoiceCollectionExplainActivity::class.java)
        finish()
    }

    /**
     * 弹窗
     */
    fun showQuit(confirmCallback: (() -> Unit)) {
        // confirmCallback runs only from the confirm button, so cancelling just dismisses the
        // dialog and leaves every screen open.
        TrackerDialog.confirm(
            this, getString(R.string.gy_tips),
            getString(R.string.tracker_training_quit_voice),
            getString(R.string.ui_common_cancel), getString(R.string.gy_quit),
            true, null, onClickListener = { confirmCallback() }
        ).show()
    }

    override fun onHandleBackPressed(): Boolean {
        showQuit {
            ActivityUtils.finishActivity(CallTrainingActivity::class.java)
            ActivityUtils.finishActivity(VoiceCollectionExplainActivity::class.java)
            finish()
        }
        // Returning true marks the press as handled, so nothing closes until the user confirms in
        // the dialog.
        return true
    }


    /**
     * The toolbar back action follows the same confirm-then-close path as the system back press.
     */
    override fun back() {
        showQuit {
            ActivityUtils.finishActivity(CallTrainingActivity::class.java)
            ActivityUtils.finishActivity(VoiceCollectionExplainActivity::class.java)
            finish()
        }
    }

    /**
     * Runs on every exit, including after a successful send or a re-record, so the view model's
     * cleanup happens before the activity goes away, unless it is only being recreated.
     */
    override fun onDestroy() {
        if (!isChangingConfigurations) {
            mViewModel.deleteFile()
            mViewModel.release()
        }
        super.onDestroy()
    }
}
