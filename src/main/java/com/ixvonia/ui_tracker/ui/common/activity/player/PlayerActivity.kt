/*
 * Plays one video, passed in by intent extras, in a full-screen ExoPlayer view and returns a
 * result when it finishes. initArgs copies the extras into PlayerViewModel, and initView builds
 * the player and starts playback at once. mPlayerListener turns Media3 events into PlayerState
 * values through updateState, which is the one place that drives the loading indicator and the
 * play button. The first attempt plays the URL from VideoCacheHelper; a file-not-found error
 * retries once with the raw URL. onDestroy releases the player and shuts down the cache proxy.
 */
package com.ixvonia.ui_tracker.ui.common.activity.player

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.StatusBarUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityPlayerBinding
import com.ixvonia.ui_tracker.util.RTLUtil
import com.ixvonia.ui_tracker.util.video.VideoCacheHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerActivity : CommonActivity() {
    companion object{
        /**
         * Milliseconds the play button stays visible after a tap on the video during playback,
         * before showOrDelayHidePlayUi hides it again.
         */
        private const val HIDE_PLAY_COUNTDOWN_TIME = 5000L
    }
    private val mBinding by lazy {
        ActivityPlayerBinding.inflate(layoutInflater)
    }
    private val mViewModel by viewModels<PlayerViewModel>()
    private var mPlayer: ExoPlayer? = null
    /**
     * Pending auto-hide coroutine; it is cancelled on every toggle, on showPlayUi and on destroy,
     * so an old timer cannot hide a button that was shown later.
     */
    private var mDelayHidePlayJob: Job? = null
    /**
     * Last value given to updateState; the play-button click handler and onIsPlayingChanged branch
     * on it.
     */
    @PlayerState
    private var mPlayerState = PlayerState.IDLE
    // 是否重试播放
    private var mRetryPlay = false
    private val mPlayerListener = object : Player.Listener {

        // Only buffering, ready and ended are mapped, so STATE_IDLE leaves mPlayerState unchanged;
        // PLAYING is reported separately by onIsPlayingChanged.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    updateState(PlayerState.BUFFERING)
                }

                Player.STATE_READY -> {
                    updateState(PlayerState.PREPARED)
                }

                Player.STATE_ENDED -> {
                    updateState(PlayerState.COMPLETED)
                }
            }
        }

        // A stop becomes PAUSED only when the last state was PLAYING, so it does not overwrite a
        // COMPLETED, ERROR or BUFFERING state that was already recorded.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            if (isPlaying) {
                updateState(PlayerState.PLAYING)
            } else if (mPlayerState == PlayerState.PLAYING) {
                updateState(PlayerState.PAUSED)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            ULog.e("Media3播放错误: ${error.errorCode} ${error.message}")

            // 判断是否是文件找不到的错误
            if (mRetryPlay && error.errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
                // 重新加载源视频重新播放
                mViewModel.mVideoUrl?.let {
                    // Passing false clears mRetryPlay, so this fallback runs at most once for each
                    // cache-URL attempt.
                    startPlay(it, false)
                }
                // Returning here skips the ERROR state and the toast while the fallback source
                // loads.
                return
            }
            updateState(PlayerState.ERROR)
            showToast(R.string.tracker_play_video_error_tips)
        }
    }

    override fun bindingLayout() = mBinding.root

    override fun bindViewModel() = mViewModel

    /**
     * A missing extra for the training flag defaults to true, and a null or empty tag is stored as
     * an empty string.
     */
    override fun initArgs(intent: Intent): Boolean {
        val videoUrl = intent.getStringExtra("video_url")
        val videoTag = intent.getStringExtra("intent_key_video_tag")
        val supportTraining = intent.getBooleanExtra("intent_key_tracker_support_training", true)
        mViewModel.mSupportTraining = supportTraining
        mViewModel.mVideoTag = if (videoTag.isNullOrEmpty()) {
            ""
        } else {
            videoTag
        }
        mViewModel.mVideoUrl = videoUrl
        ULog.d("init Args videoUrl: $videoUrl")
        // Returns false when "video_url" is missing or empty.
        return (mViewModel.mVideoUrl != null && mViewModel.mVideoUrl?.isNotEmpty() == true)
    }

    /**
     * initPlayer starts playback at once, so it runs after the layout is bound; in right-to-left
     * layouts the back icon uses its RTL resource.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        hideTop()
        initPlayer()
        initListener()
        if (RTLUtil.isRTL()) {
            mBinding.ivBack.setImageResource(R.mipmap.ic_rtl_back_white)
        }
    }

    private fun initPlayer() {
        mPlayer = ExoPlayer.Builder(this).build()
        mBinding.playerView.player = mPlayer
        // The listener is added before startPlay so the first state changes from the new source
        // reach updateState.
        mPlayer?.addListener(mPlayerListener)

        // 发起播放
        mViewModel.mVideoUrl?.let {
            startPlay(it)
        }
    }

    override fun initData() {
    }

    override fun initWidows() {
        setWindowFullScreenAndStatusBarTransparent()
        StatusBarUtil.setStatusIconColor(this, false)
    }

    private fun initListener() {
        ClickUtils.applySingleDebouncing(arrayOf(mBinding.ivBack, mBinding.ivPlay)) { view ->
            when (view) {
                mBinding.ivBack -> {
                    back()
                }

                mBinding.ivPlay -> {
                    // The player's own isPlaying value is checked first; otherwise the recorded
                    // state picks between resuming (PAUSED), restarting from the URL (COMPLETED)
                    // and re-preparing the current item (any other state, such as ERROR).
                    if(mPlayer?.isPlaying == true){
                        // 播放中，暂停
                        pausePlay()
                    }else {
                        if (mPlayerState == PlayerState.PAUSED) {
                            ULog.d("media3 继续播放")
                            mPlayer?.play()
                        } else if (mPlayerState == PlayerState.COMPLETED) {
                            // 播放完成，重新播放
                            mViewModel.mVideoUrl?.let {
                                // Restarting goes through the cache URL again, which sets
                                // mRetryPlay back to true.
                                startPlay(it)
                            }
                        } else  {
                            ULog.d("media3 重试播放")
                            // This re-prepares the media item already set, so after an error it
                            // retries whichever source last failed.
                            mPlayer?.prepare()
                            mPlayer?.play()
                        }
                    }
                }
            }
        }
        mBinding.flVideoContainer.setOnClickListener {
            val currentPosition = mPlayer?.currentPosition ?: 0L
            val duration = mPlayer?.duration ?: 0L
            ULog.d("当前视频播放进度:${mViewModel.millis2String(currentPosition)} ${mViewModel.millis2String(duration)}")
            // Taps only toggle the button during playback; when playback is paused, ended or
            // failed, showPlayUi keeps the button visible.
            if(mPlayer?.isPlaying == true){
                showOrDelayHidePlayUi()
            }else{
                ULog.d("当前视频未进行播放")
            }
        }
    }

    private fun showOrDelayHidePlayUi() {
        // Cancelling first means repeated taps restart the countdown instead of stacking timers.
        mDelayHidePlayJob?.cancel()
        // A visible button is hidden at once; a hidden one is shown and hidden again after
        // HIDE_PLAY_COUNTDOWN_TIME (5000 ms).
        if (mBinding.ivPlay.visibility == View.VISIBLE) {
            ULog.d("关闭倒计时，显示播放按钮")
            mBinding.ivPlay.isVisible = false
            return
        }

        // 启动新的协程进行倒计时关闭按钮
        mBinding.ivPlay.isVisible = true
        mDelayHidePlayJob = lifecycleScope.launch {
            delay(HIDE_PLAY_COUNTDOWN_TIME)
            ULog.d("倒计时结束，隐藏播放按钮")
            mBinding.ivPlay.isVisible = false
        }
    }

    /**
     * Shows the play icon without a countdown. When playback is over, it marks the tag as watched
     * in SPUtils if training is supported and sets RESULT_OK with the URL and tag, and it does
     * this again on every replay that finishes.
     */
    private fun showPlayUi(isPlayOver: Boolean = false) {
        mDelayHidePlayJob?.cancel()
        mBinding.ivPlay.setBackgroundResource(R.mipmap.ic_tracker_video_play)
        mBinding.ivPlay.isVisible = true

        if(isPlayOver){
            // 记录该视频已播放完成
            if(mViewModel.mSupportTraining){
                mViewModel.mVideoTag?.let {
                    SPUtils.getInstance().put(it, true)
                }
            }
            mViewModel.mVideoUrl?.let {
                val result = Intent()
                result.putExtra("video_url", it)
                result.putExtra("intent_key_video_tag", mViewModel.mVideoTag)
                setResult(RESULT_OK, result)
            }
        }
    }

    /**
     * For example, startPlay(url) plays the cache helper's URL with mRetryPlay true, and the
     * fallback startPlay(url, false) plays url itself with mRetryPlay false; an exception while
     * setting or preparing the item leads to ERROR.
     */
    private fun startPlay(videoUrl: String, useCacheProxy: Boolean = true) {
        val videoResource =
            if (useCacheProxy) VideoCacheHelper.getVideoCacheProxyUrl(videoUrl)
            else videoUrl
        mRetryPlay = useCacheProxy
        ULog.d("原链接：$videoUrl 播放链接:$videoResource")
        val mediaItem = MediaItem.fromUri(videoResource)
        try {
            mPlayer?.setMediaItem(mediaItem)
            // 准备播放器
            mPlayer?.prepare()
            updateState(PlayerState.PREPARING)
            // 开始播放
            mPlayer?.play()
        } catch (e: Exception) {
            ULog.d("media3 startPlay error: ${e.message}")
            updateState(PlayerState.ERROR)
        }
    }

    override fun onPause() {
        super.onPause()
        // If playback was running, the PAUSED state follows through onIsPlayingChanged, so the
        // play button is shown when the user comes back.
        pausePlay()
    }

    private fun pausePlay() {
        // Does nothing when the player is not playing, so calling it from onPause after completion
        // or an error leaves the state unchanged.
        if (mPlayer?.isPlaying == true) {
            mPlayer?.pause()
            ULog.d("media3 暂停播放}")
        }
    }

    private fun updateState(@PlayerState playerState: Int) {
        ULog.d("media3 updatePlayState:$playerState")
        // The state is stored before the switch, so IDLE is recorded but changes no UI, and
        // PREPARED only swaps the icon without showing the button.
        mPlayerState = playerState
        when (playerState) {
            PlayerState.PREPARING -> {
                showLoading()
                mBinding.ivPlay.isVisible = false
            }

            PlayerState.PREPARED -> {
                mBinding.ivPlay.setBackgroundResource(R.mipmap.ic_tracker_video_pause)
            }

            PlayerState.BUFFERING -> {
                showLoading()
            }

            PlayerState.PAUSED -> {
                showPlayUi()
            }

            PlayerState.PLAYING -> {
                dismissLoading()
                mBinding.ivPlay.setBackgroundResource(R.mipmap.ic_tracker_video_pause)
                mBinding.ivPlay.isVisible = false
            }

            PlayerState.COMPLETED->{
                showPlayUi(true)
            }

            PlayerState.ERROR -> {
                dismissLoading()
                showPlayUi()
            }
        }
    }

    override fun doBusiness() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed before release so no callbacks reach updateState afterwards; the
        // pending auto-hide job is also cancelled.
        mPlayer?.removeListener(mPlayerListener)
        mPlayer?.release()
        VideoCacheHelper.shutdownProxy()
        mDelayHidePlayJob?.cancel()
    }
}
