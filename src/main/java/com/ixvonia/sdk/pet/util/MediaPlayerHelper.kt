/*
 * Wraps a single MediaPlayer to play audio from a URI string and report START, END, STOP or
 * EXCEPTION. play resets the player, installs listeners, sets the source and prepares
 * synchronously. isStart decides whether the prepared listener starts playback and whether stop
 * acts. play reports through the callback passed to it, while stop reports through the constructor
 * callback. release stops and then releases the player, which ends its use.
 */
package com.ixvonia.sdk.pet.util

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.ixvonia.log.ULog

/**
 * 音频播放工具类
 */
class MediaPlayerHelper(
    val callback: ((status: PlayerStatus) -> Unit)? = null
) {

    val mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Set before preparing and cleared on failure or stop. Finishing playback does not clear it,
     * so stop after the end still stops the player and reports STOP.
     */
    var isStart = false

    fun play(context: Context, path: String, callback: ((status: PlayerStatus) -> Unit)? = null) {
        try {
            isStart = true
            // Reset returns the player to idle, so the same instance can play a new source.
            mediaPlayer.reset()
            mediaPlayer.setOnPreparedListener {
                if (isStart) {
                    it.start()
                    callback?.invoke(PlayerStatus.START)
                }else {
                    ULog.d("MediaPlayer is not started, no need to play.")
                }
            }
            mediaPlayer.setOnCompletionListener {
                callback?.invoke(PlayerStatus.END)
            }
            mediaPlayer.setDataSource(context, Uri.parse(path))
            // prepare blocks the calling thread until the source is ready.
            mediaPlayer.prepare()
        } catch (e: Exception) {
            ULog.d("播放异常：$e")
            // After a failure, a later stop does nothing and reports nothing.
            isStart = false
            callback?.invoke(PlayerStatus.EXCEPTION)
        }
    }

    fun stop() {
        if (isStart) {
            mediaPlayer.stop()
            isStart = false
            callback?.invoke(PlayerStatus.STOP)
        }else {
            ULog.d("MediaPlayer is not started, no need to stop.")
        }
    }

    fun release() {
        stop()
        mediaPlayer.release()
    }

    enum class PlayerStatus() {
        START,
        END,
        STOP,
        EXCEPTION,
    }
}
