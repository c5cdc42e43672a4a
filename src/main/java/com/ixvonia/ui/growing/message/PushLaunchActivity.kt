package com.ixvonia.ui.growing.message

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.manager.notification.NotificationReceiver
import com.ixvonia.ui.common.push.PushService

/**
 * Passes the launch intent's extras on to NotificationReceiver as a broadcast, then closes itself
 * without showing UI.
 */
class PushLaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // If no PushService is registered, the main UI counts as closed.
            val isMainUIOpen = TheRouter.get(PushService::class.java)?.isMainUIOpened() ?: false
            val notificationIntent = Intent(this, NotificationReceiver::class.java)
            val extras = intent.extras
            if (extras != null) {
                notificationIntent.putExtras(extras)
            }
            if (!isMainUIOpen) {
                notificationIntent.putExtra("forceLaunch", true)
            }
            notificationIntent.action = "notification_clicked"
            ULog.d("push # redirect toNotificationReceiver $notificationIntent")
            sendBroadcast(notificationIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.d("redirect toNotificationReceiver error e = $e")
        } finally {
            // The activity closes even if forwarding throws.
            finish()
        }
    }
}
