/*
 * Plays one raw sound resource at a time through a single shared MediaPlayer. playSound builds and
 * prepares a player on an IO coroutine, and stores it only if no newer playSound or stopPlaySound
 * has run since. The stored player and the token are read and changed only while holding the
 * object's monitor. Looping restarts are posted to a main-thread Handler, which stopPlaySound
 * clears.
 */
package com.ixvonia.ui_tracker.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.os.Handler
import android.os.Looper
import com.ixvonia.log.ULog
import com.ixvonia.ui_tracker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

object MediaPlayerUtils {
    /**
     * Only the player from the latest accepted call is held here. Listeners compare against it by
     * identity, so a superseded player never clears or restarts the current one.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var handle: Handler = Handler(Looper.getMainLooper())
    /**
     * Generation counter. Example: playSound takes token 1, and stopPlaySound raises it to 2
     * before the coroutine reaches its install block, so the new player is released and never
     * stored.
     */
    private var playToken = 0

    /**
     * 开始播放音频
     */
    fun playSound(context: Context?, resId: Int, isLooping: Boolean = false) {
        // Taken before launching, so call order decides which request wins even if coroutines
        // finish out of order.
        val token = synchronized(this) { ++playToken }
        // stopPlaySound does not cancel this scope; the token check is what discards the stale
        // work.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // The token was already consumed, so a null context still invalidates any earlier
            // request that has not installed its player yet.
            if (context == null) return@launch
            try {
                val assetFileDescriptor: AssetFileDescriptor =
                    context.resources.openRawResourceFd(resId)
                MediaPlayer().let {
                    it.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    it.setDataSource(
                        assetFileDescriptor.fileDescriptor,
                        assetFileDescriptor.startOffset,
                        assetFileDescriptor.length
                    )
                    assetFileDescriptor.close()
                    it.prepareAsync() //让prepareAsync在后台异步工作
                    it.setOnPreparedListener(OnPreparedListener { mediaPlayer1: MediaPlayer ->
                        mediaPlayer1.start() //准备完成后开始播放
                    })
                    it.setOnCompletionListener(OnCompletionListener {

                        //循环播放时延迟后重新开始
                        if (isLooping) {

                            // Delay is 0 ms for R.raw.notification_sound and 1000 ms for any other
                            // resource; the identity check skips the restart if this player was
                            // replaced meanwhile.
                            handle.postDelayed({
                                synchronized(this@MediaPlayerUtils) { if (mediaPlayer === it) it?.start() }
                            },if(resId==R.raw.notification_sound) 0 else 1000)
                        } else {
                            synchronized(this@MediaPlayerUtils) { if (mediaPlayer === it) { mediaPlayer = null; it.release() } }
                        }
                    })
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    it.setOnErrorListener(OnErrorListener { mp: MediaPlayer?, what: Int, extra: Int ->
                        ULog.i("播放失败  $what-->$extra")
                        synchronized(this@MediaPlayerUtils) { if (mediaPlayer === mp) { mediaPlayer = null; mp?.release() } }
                        true
                    })
                    // Install step: a stale token releases the new player, otherwise the previous
                    // one is released so only one plays.
                    synchronized(this@MediaPlayerUtils) {
                        if (token != playToken) { it.release(); return@launch }
                        mediaPlayer?.release()
                        mediaPlayer = it
                    }
                }
            } catch (e: IOException) {
                // A failed descriptor open or setDataSource leaves mediaPlayer and the token as
                // they were.
                e.printStackTrace()
            }
        }

    }

    /**
     * 停止音频
     */
    fun stopPlaySound() {
        //关闭重复通知
        handle.removeCallbacksAndMessages(null)

        // The token bump makes any playSound still preparing discard its player; posted restarts
        // were already removed above.
        synchronized(this) {
            playToken++
            //先停止
            mediaPlayer?.stop()
            //在释放掉
            mediaPlayer?.release()
            //清空引用
            mediaPlayer = null
        }
    }
}
