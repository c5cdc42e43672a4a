/*
 * Handles a playback wait timeout: calls sendHangUpParse(false), then runs the caller's timeout
 * callback.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import com.ixvonia.log.ULog

internal suspend fun PetMusicViewModel.playWaitTimeoutAction(timeout:()->Unit){
    ULog.i("PetMusicViewModel","播放超时，提示失败")
    sendHangUpParse(false)
    timeout.invoke()
}
