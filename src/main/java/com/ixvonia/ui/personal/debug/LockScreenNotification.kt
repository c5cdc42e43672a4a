/*
 * Posts a high-importance notification, visible on the lock screen, whose body and two
 * custom-layout buttons all open DebugActivity. On Android O and later it first registers the
 * channel, then builds one PendingIntent, reporting it to the Sensors Analytics push helper both
 * before and after creation, and finally posts it with id 1. Below O the channel and posting steps
 * are skipped, so nothing is posted.
 */
package com.ixvonia.ui.personal.debug

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lanrotor.lansatra.R

object LockScreenNotification {

    fun sendLockScreenNotification(context: Context) {
        // 创建通知渠道
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not fail, so repeated calls are
            // allowed.
            val channel = NotificationChannel("my_channel_id", "my_channel_name", NotificationManager.IMPORTANCE_HIGH)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(context, DebugActivity::class.java)
        // FLAG_UPDATE_CURRENT makes a repeat call reuse the PendingIntent with request code 0 and
        // replace its extras.
        val hook_intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT;
        }else{
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, hook_intent)
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            intent,hook_intent
        )
        // Receives the created PendingIntent together with the same arguments, so the helper can
        // link it to the intent reported above.
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent,
            context,
            0,
            intent,
            hook_intent
        )

        // 创建一个 RemoteViews 实例，指定自定义布局文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val remoteViews = RemoteViews(context.packageName, R.layout.ui_personal_activity_lock_screen_notification)
            // Both buttons share the body's PendingIntent, so every tap opens the same screen.
            remoteViews.setOnClickPendingIntent(R.id.btn_one, pendingIntent)
            remoteViews.setOnClickPendingIntent(R.id.btn_two, pendingIntent)

            // 设置通知内容
            val notification =
                Notification.Builder(context, "my_channel_id")
                    .setContentTitle("锁屏通知标题")
                    .setCustomContentView(remoteViews)
                    .setSmallIcon(R.drawable.ui_login_wechat_icon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .build()

            // 发送通知
            notificationManager.notify(1, notification)
            // Reports the same fixed id 1; because the id never changes, each call replaces the
            // notification already shown.
            PushAutoTrackHelper.onNotify(notificationManager, 1, notification)

        }
    }
}
