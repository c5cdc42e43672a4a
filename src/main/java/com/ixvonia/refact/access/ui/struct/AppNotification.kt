/*
 * Keeps the notification that holds a service in the foreground, from Android 8.0 up. init stores
 * the service and its application context; startForegroudService then builds a low-importance
 * channel and notification and promotes the service, and updateNotification rebuilds the same
 * notification and reposts it under the same ID. Both methods read a seed ICCID and an activity
 * class name from RunningStates; when both are non-empty, tapping the notification opens that
 * activity with the ICCID as an extra. init must run first, and updateNotification needs
 * startForegroudService to have run, because only that method sets notificationManager.
 */
package com.ixvonia.refact.access.ui.struct

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.refact.access.restore.RunningStates
import com.ixvonia.refact.utils.JLog

object AppNotification {
    /**
     * Both methods build their PendingIntent with this same code, so with FLAG_UPDATE_CURRENT a
     * later call for the same activity reuses the existing PendingIntent and only replaces its
     * "sim_iccid" extra.
     */
    private const val REQUEST_CODE: Int = 10001;

    private lateinit var mContext: Context
    /**
     * Both lateinit fields are set only by init; calling either method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mService: Service

    fun init(service: Service) {
        mService = service
        mContext = service.applicationContext
    }

    //8.0以上启动前台服务要必须要弹通知
    private const val CHANNEL_ID = "MyApp::MyService"
    /**
     * Shared by startForeground and notify, so an update replaces the foreground notification
     * instead of adding a second one.
     */
    private const val SERVICE_NOTIFICATION_ID = 1003
    /**
     * Stays null until startForegroudService runs on API 26 or higher.
     */
    var notificationManager: NotificationManager? = null

    /**
     * Below API 26 this does nothing, so the service is never promoted to the foreground.
     */
    fun startForegroudService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val applicationInfo = mContext.getApplicationInfo()
            val stringId = applicationInfo.loadLabel(mContext.packageManager)
            // The channel is named after the app's label. Creating a channel whose ID already
            // exists does not make a duplicate, so repeated calls are harmless.
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                stringId,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager = mContext.getSystemService(
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(serviceChannel)
            val iccid = RunningStates.getBtsimInfo("BTSIM_SEEDICCID")
            val skipPath = RunningStates.getBtsimInfo("BTSIM_SKIPPATH")
            JLog.logd(
                this,
                "startForegroudService appname：" + mContext.getApplicationInfo().name
                        + " onStartCommand: iccid" + iccid + " skipPath: " + skipPath
                        +",packageName " + mContext.packageName
            )
            var intent = Intent()
            var pendingIntent: PendingIntent? = null
            // If either value is empty, pendingIntent stays null and the notification gets no tap
            // action.
            if (iccid.isNotEmpty() && skipPath.isNotEmpty()) {
                intent.putExtra("sim_iccid", iccid)
                intent.setClassName(mContext.packageName, skipPath)
                PushAutoTrackHelper.hookIntentGetActivity(mContext, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                // FLAG_IMMUTABLE is required for apps targeting Android 12 or higher. The
                // PushAutoTrackHelper calls before and after this line pass it exactly the
                // arguments used here.
                pendingIntent = PendingIntent.getActivity(mContext, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, mContext, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
            // Resources are looked up by name at runtime, so the app must ship a drawable and two
            // strings with these names. If a lookup fails it returns 0, and getString with 0
            // throws.
            val foregroundIconId = mContext.resources.getIdentifier(
                "ic_lansatra_launcher_foreground", "drawable", mContext.packageName
            )
            val ntfTitleResId = mContext.getResources().getIdentifier(
                "uservice_notification_title",
                "string", mContext.getPackageName()
            )
            val notification_title = mContext.getResources().getString(ntfTitleResId)
            val ntfContentResId = mContext.getResources().getIdentifier(
                "uservice_notification_content",
                "string", mContext.getPackageName()
            )
            val notification_content = mContext.getResources().getString(ntfContentResId)
            var notification: Notification
            // The two branches differ only in setContentIntent.
            if (pendingIntent == null) {
                notification = Notification.Builder(mContext, CHANNEL_ID)
                    .setContentTitle(notification_title)
                    .setContentText(notification_content)
                    .setSmallIcon(foregroundIconId)
                    .setPriority(Notification.PRIORITY_LOW)
                    .build()
            } else {
                notification = Notification.Builder(mContext, CHANNEL_ID)
                    .setContentTitle(notification_title)
                    .setContentText(notification_content)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(foregroundIconId)
                    .setPriority(Notification.PRIORITY_LOW)
                    .build()
            }

            // From API 29 the service is declared as a connected-device foreground service; on API
            // 26 to 28 the overload without a type is used.
            if (Build.VERSION.SDK_INT >= 29) {
                mService.startForeground(
                    SERVICE_NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                )
            } else {
                mService.startForeground(SERVICE_NOTIFICATION_ID, notification)
            }
        }
    }

    /**
     * Repeats the build steps of startForegroudService, so a change in the stored ICCID or class
     * name updates the notification's tap target.
     */
    fun updateNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val iccid = RunningStates.getBtsimInfo("BTSIM_SEEDICCID")
            val skipPath = RunningStates.getBtsimInfo("BTSIM_SKIPPATH")
            JLog.logd(
                this,
                "updateNotification onStartCommand: iccid" + iccid + " skipPath: " + skipPath
                        +" packageName " + mContext.packageName
            )
            var intent = Intent()
            var pendingIntent: PendingIntent? = null
            if (iccid.isNotEmpty() && skipPath.isNotEmpty()) {
                intent.putExtra("sim_iccid", iccid)
                intent.setClassName(mContext.packageName, skipPath)
                PushAutoTrackHelper.hookIntentGetActivity(mContext, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                pendingIntent = PendingIntent.getActivity(mContext, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, mContext, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val foregroundIconId = mContext.resources.getIdentifier(
                "ic_lansatra_launcher_foreground", "drawable", mContext.packageName
            )
            val ntfTitleResId = mContext.getResources().getIdentifier(
                "uservice_notification_title",
                "string", mContext.getPackageName()
            )
            val notification_title = mContext.getResources().getString(ntfTitleResId)
            val ntfContentResId = mContext.getResources().getIdentifier(
                "uservice_notification_content",
                "string", mContext.getPackageName()
            )
            val notification_content = mContext.getResources().getString(ntfContentResId)
            var notification: Notification
            if (pendingIntent == null) {
                notification = Notification.Builder(mContext, CHANNEL_ID)
                    .setContentTitle(notification_title)
                    .setContentText(notification_content)
                    .setSmallIcon(foregroundIconId)
                    .setPriority(Notification.PRIORITY_LOW)
                    .build()
            } else {
                notification = Notification.Builder(mContext, CHANNEL_ID)
                    .setContentTitle(notification_title)
                    .setContentText(notification_content)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(foregroundIconId)
                    .setPriority(Notification.PRIORITY_LOW)
                    .build()
            }

            // Skipped entirely when startForegroudService never ran, since notificationManager is
            // then null. Notifying with the same ID replaces the shown notification and keeps the
            // service in the foreground.
            notificationManager?.let {
                it.notify(SERVICE_NOTIFICATION_ID,notification)
                PushAutoTrackHelper.onNotify(it,SERVICE_NOTIFICATION_ID,notification)
            }
        }
    }
}
