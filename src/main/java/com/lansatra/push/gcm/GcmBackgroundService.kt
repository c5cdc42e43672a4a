/*
 * When started, the service vibrates once for 1000 ms at full amplitude (255) and plays the
 * bundled ringback.wav asset. It then promotes itself to the foreground with a notification chosen
 * by the intent's "type" extra. The vibration and the playback run as separate coroutines on the
 * main dispatcher. The mediaPlayer field is shared between the playback coroutine and onDestroy,
 * which releases it. Binding is not supported.
 */
package com.lansatra.push.gcm

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.ui.common.manager.notification.NotificationManager
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GcmBackgroundService : Service() {

    private val handle = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        try {
            CoroutineScope(Dispatchers.Main).launch {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(VibrationEffect.createOneShot(1000, 255))
            }

            CoroutineScope(Dispatchers.Main).launch {
                // Releasing a player left over from an earlier start command before creating a new
                // one means repeated starts keep at most one live player.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                val afd = assets.openFd("ringback.wav")
                mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                // Closing the asset descriptor here is allowed because MediaPlayer permits the
                // caller to close it once setDataSource returns.
                afd.close()
                // prepare() is synchronous, so the player is ready by the time start() runs.
                mediaPlayer?.prepare() // 缓冲
                mediaPlayer?.start()  // 播放
                mediaPlayer?.setVolume(100f, 100f)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // A null intent and a missing extra both give -1. If getNotificationByType returns null
        // for the type, startForeground is skipped entirely.
        val notificationType = intent?.getIntExtra("type", -1) ?: -1
        val notification = NotificationManager.getNotificationByType(notificationType)
        notification?.let {
            // From API 29 (Q), startForeground accepts a foreground service type, and this call
            // declares connected device. Earlier versions use the two-argument form. 1003 is the
            // notification id in both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1003, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
            } else {
                startForeground(1003, notification)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Nulling the field after release keeps a later release call from acting on a released
        // player.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    private var mediaPlayer: MediaPlayer? = null
}
