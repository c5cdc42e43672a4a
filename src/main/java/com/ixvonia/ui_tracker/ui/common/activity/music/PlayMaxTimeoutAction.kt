/*
 * Sets the current track's status to 6 and reposts it, if one exists, then always runs the timeout
 * callback.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import com.ixvonia.log.ULog

internal suspend fun PetMusicViewModel.playMaxTimeoutAction(timeout:()->Unit){
    ULog.i("PetMusicViewModel","播放超过最大时效")
    currentPlayMusicEntity.value?.let {
        it.status = 6
        currentPlayMusicEntity.postValue(it)
    }
    timeout.invoke()
}
