/*
 * Builds notifications that open a given activity when tapped, and deletes their shared channel on
 * request. createNotification first makes sure the channel exists on Android O and later, with
 * IMPORTANCE_NONE. It then passes the application context to the private builder. The builder uses
 * string resources when the title or text is null or empty, and sets the launcher icon and
 * auto-cancel. It also attaches a PendingIntent whose creation is wrapped by Sensors Analytics
 * push-tracking hooks.
 */
package com.ixvonia.ui.common.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication

object NotificationUtil {
    /**
     * Channel ID used by channel creation, notification building and deletion alike.
     */
    val CHANNELID: String = "cloudsim_notification_channel_service"
    val CHANNELNAME: String = "cloudsim notification"
    val NOTIFICATIONID: Int = 1003

    object ServiceNotificationId {
        const val DOWNLOAD: Int = 100
    }

    fun createNotification(title: String?, content: String?, clz: Class<*>): Notification {
        createNotificationChannel(CHANNELID, CHANNELNAME, NotificationManager.IMPORTANCE_NONE)
        return createNotification(
            BaseApplication.getInstance(),
            CHANNELID,
            title,
            content,
            clz
        )
    }

    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel with this ID is reused. Otherwise a new one is made with the
            // given name and importance.
            var notificationChannel = notificationManager.getNotificationChannel(channelId)
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(channelId, channelName, importance)
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun createNotification(
        context: Context,
        channelId: String,
        title: String?,
        content: String?,
        clz: Class<*>
    ): Notification {
        val builder =
            NotificationCompat.Builder(context, channelId)
        // Errors while setting text or icons are caught and printed, so a notification is still
        // built with whatever was set before the failure.
        try {
            if (title.isNullOrEmpty()) {
                builder.setContentTitle(context.resources.getString(R.string.ui_common_notification_tittle))
            } else {
                builder.setContentTitle(title)
            }
            if (content.isNullOrEmpty()) {
                builder.setContentText(context.resources.getString(R.string.ui_common_notification_content))
            } else {
                builder.setContentText(content)
            }
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 点击后自动清除
        builder.setAutoCancel(true)
        // 指定intent 跳转
        val intent = Intent(context, clz)
        // FLAG_IMMUTABLE is set only above Android R, where a PendingIntent must declare whether
        // it is mutable. Older versions pass 0.
        val pendingFlag: Int =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_IMMUTABLE else 0
        PushAutoTrackHelper.hookIntentGetActivity(context,0,intent,pendingFlag)
        // Every notification built here uses request code 0. So a PendingIntent for an equal
        // intent matches an existing one instead of adding a new one.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingFlag)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,context,0,intent,pendingFlag)
        builder.setContentIntent(pendingIntent)

        return builder.build()
    }

    fun deleteNotificationChannel() {
        deleteNotificationChannel(CHANNELID)
    }

    private fun deleteNotificationChannel(channel: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Cancels the posted notification with ID 8808 and then deletes the channel. Both
            // steps run only on Android O and later.
            notificationManager.cancel(8808)
            notificationManager.deleteNotificationChannel(channel)
        }
    }
}
