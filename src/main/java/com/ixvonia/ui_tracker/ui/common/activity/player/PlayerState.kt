/*
 * Integer constants 0 to 7 for PlayerActivity's playback states; the @IntDef annotation lets lint
 * check that an Int marked @PlayerState comes from this set.
 */
package com.ixvonia.ui_tracker.ui.common.activity.player

import androidx.annotation.IntDef

/**
 * 视频播放状态
 */
@IntDef(
    PlayerState.IDLE,
    PlayerState.PREPARING,
    PlayerState.PREPARED,
    PlayerState.PLAYING,
    PlayerState.PAUSED,
    PlayerState.BUFFERING,
    PlayerState.COMPLETED,
    PlayerState.ERROR)
@Retention(AnnotationRetention.RUNTIME)
annotation class PlayerState{
    companion object{
        const val IDLE = 0
        const val PREPARING = 1
        const val PREPARED = 2
        const val PLAYING = 3
        const val PAUSED = 4
        const val BUFFERING = 5
        const val COMPLETED = 6
        const val ERROR = 7
    }
}
