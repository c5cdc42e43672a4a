/*
 * Turns playback callbacks from the device audio player into LiveData updates on
 * PetMusicViewModel. Position callbacks fill one shared PlayProgress object with elapsed and total
 * time and post it. State callbacks are handled only while the view model reports the device as
 * connected. They call finishWaitPlayTimer and stamp a status on the current track, or on reason
 * 723 of state 713 they advance or replay according to currentPlayListType. The listener keeps no
 * playback state of its own: it reads and mutates the view model's currentPlayIndex,
 * currentPlayMusicList and currentPlayData.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.petphone.audio.player.IAudioPlayListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *
 * @param playProgress PetMusicViewModel.PlayProgress
 * @param viewModel PetMusicViewModel
 */
class DeviceAudioPlayListener(
    private val playProgress:
    PetMusicViewModel.PlayProgress,
    private val viewModel: PetMusicViewModel
) : IAudioPlayListener {

    override fun onAudioPlayPositionChanged(position: Long) {
        ULog.i("PetMusicViewModel onAudioMixingPositionChanged position =  ${position} ")
        // Position is in milliseconds, split into whole minutes and seconds: 125000 becomes 125 s
        // and formats as 02:05. Minutes are not capped at 59.
        playProgress.currentTime =
            String.format(
                "%02d:%02d",
                (position / 1000) / 60,
                (position / 1000) % 60
            )
        // Falls back to 0 when the view model has no audioPlayListener, so totalDuration is then
        // formatted from zero.
        playProgress.totalTime =
            viewModel.audioPlayListener?.getAudioPlayDuration()
                ?: 0
        // The Int conversion keeps the millisecond value unchanged only up to Int.MAX_VALUE, about
        // 24.8 days of audio.
        playProgress.progress = position.toInt()
        playProgress.totalDuration =
            viewModel.formatMilliseconds(playProgress.totalTime)
        // A missing track name is posted as an empty string.
        playProgress.name = viewModel.currentMusicName ?: ""
        playProgress.url = viewModel.currentMusicHeadUrl
        // The same PlayProgress instance is mutated and reposted on every callback, so observers
        // receive one shared object rather than separate snapshots.
        viewModel.notifyPlayProgress.postValue(playProgress)
    }

    override fun onAudioPlayStateChanged(state: Int, reasonCode: Int) {
        ULog.i("PetMusicViewModel", "音乐播放状态改变: state = ${state}, reasonCode = ${reasonCode} isDeviceIsConnect = ${viewModel.isDeviceIsConnect}")
        // While isDeviceIsConnect is false every state callback is dropped. Otherwise the raw
        // state is forwarded to playResultCalLBack before any per-state handling.
        if (viewModel.isDeviceIsConnect)
        {
            viewModel.playResultCalLBack.postValue(state)
            when (state) {
                // For state 710 an in-range list item is marked status 1 in place. When the index
                // is out of range, a copy of the currently posted entity with status 1 is used
                // instead, leaving the original object untouched.
                710 -> {
                    viewModel.finishWaitPlayTimer()
                    if (viewModel.currentPlayIndex >= 0 && viewModel.currentPlayIndex < viewModel.currentPlayMusicList.size)
                    {
                        val item = viewModel.currentPlayMusicList[viewModel.currentPlayIndex]
                        item.status = 1
                        // Here currentPlayData is set later, from a coroutine on the main
                        // dispatcher, whereas the out-of-range branch assigns it directly on the
                        // callback thread.
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            viewModel.currentPlayData = item
                            viewModel.currentPlayMusicEntity.postValue(item)
                        }
                    } else
                    {
                        viewModel.currentPlayMusicEntity.value?.let { item ->
                            item.copy(status = 1).also {
                                viewModel.currentPlayData = it
                                viewModel.currentPlayMusicEntity.postValue(it)
                            }
                        }
                    }

                }

                // Mirrors state 710, stamping status 3 instead.
                711 -> {
                    viewModel.finishWaitPlayTimer()
                    if (viewModel.currentPlayIndex >= 0 && viewModel.currentPlayIndex < viewModel.currentPlayMusicList.size) {
                        val item =
                            viewModel.currentPlayMusicList[viewModel.currentPlayIndex]
                        item.status = 3
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            viewModel.currentPlayData = item
                            viewModel.currentPlayMusicEntity.postValue(item)
                        }

                    } else viewModel.currentPlayMusicEntity.value?.let { item ->
                        item.copy(status = 3).also {
                            viewModel.currentPlayData = it
                            viewModel.currentPlayMusicEntity.postValue(it)
                        }
                    }
                }

                // Unlike the other states, this one does not call finishWaitPlayTimer, and any
                // reason other than 723 leads to no action.
                713 -> {
                    // 播放结束
                    if (reasonCode == 723)
                    {
                        // List type 1 calls nextAudioMixing while getPlayList has entries, and
                        // posts null otherwise. Type 0 restarts the same index using its url, its
                        // name and the view model's imei.
                        if(viewModel.currentPlayListType == 1)
                        {
                            if(viewModel.getPlayList().isNotEmpty())
                            {
                                viewModel.nextAudioMixing()
                            }else
                            {
                                viewModel.currentPlayMusicEntity.postValue(null)
                            }
                        }else if(viewModel.currentPlayListType == 0)
                        {
                            if (viewModel.currentPlayIndex >= 0 && viewModel.currentPlayIndex < viewModel.currentPlayMusicList.size)
                            {
                                val musicListEntity = viewModel.currentPlayMusicList[viewModel.currentPlayIndex]
                                viewModel.startAudioMixing(viewModel.currentPlayIndex, musicListEntity.url, viewModel.imei, musicListEntity.name)
                            }
                        }else
                        {
                            ULog.i("PetMusicViewModel", "音乐播放结束，未设置循环播放")
                            //这种情况不做处理
                        }

                    }
                }

                // State 714 marks an in-range item status 6. Unlike 710 and 711, it posts nothing
                // when the index is out of range.
                714 -> {
                    viewModel.finishWaitPlayTimer()
                    if (viewModel.currentPlayIndex >= 0 && viewModel.currentPlayIndex < viewModel.currentPlayMusicList.size) {

                        val musicListEntity =
                            viewModel.currentPlayMusicList[viewModel.currentPlayIndex]
                        musicListEntity.status = 6
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            viewModel.currentPlayData = musicListEntity
                            viewModel.currentPlayMusicEntity.postValue(musicListEntity)
                        }
                    }
                }
            }
        }

    }

    override fun onAudioRouteChanged(routing: Int) {
        ULog.i("PetMusicViewModel", "音频路由改变: ${routing}")
    }

    /**
     * Channel state changes are ignored.
     */
    override fun onChannelStateChange(state: Int, reason: Int) {}
}
