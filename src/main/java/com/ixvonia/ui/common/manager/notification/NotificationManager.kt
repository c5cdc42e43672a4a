/*
 * Builds and posts high-priority message notifications and keeps the ids it posted.
 * sendNewMessageNotification derives a numeric type from the message id with getType and uses that
 * type as both the notification id and the PendingIntent request code. It builds the click intent
 * with getClickIntent, takes a builder from createNotificationCompatBuilder (which creates the
 * channel on Android 8.0+), wakes the screen and posts. The ids list is shared state: each post
 * appends its type, and cancelNotification cancels every recorded id and then empties the list.
 * sendClickAction reuses the same click intent but broadcasts it directly instead of attaching it
 * to a notification.
 */
package com.ixvonia.ui.common.manager.notification

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.message.MessageBean
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.util.EncodeUtils

object NotificationManager {
    const val SMART_POWER_SAVE_NOTIFY_ID = 1003
    const val RESEARCH_NOTIFY_ID = 1004

    /**
     * Every post appends its type here, including repeats, so a type can appear more than once
     * until cancelNotification clears the list.
     */
    private val ids = mutableListOf<Int>()
    private val typeNotification = HashMap<Int, Notification>()
    private fun createSystemPushChannel(context: Context,isPetPhoneUrl : Boolean? = false): String {
        ULog.d("create SilentModeNotification")
        // The suffix yields two separate channels, one with the bundled sound and one with the
        // default notification sound. On Android a channel's sound is fixed once the channel
        // exists, so the two sounds need different ids.
        val petPhonePre = if (isPetPhoneUrl == true) "_pet" else "_normal"
        val notificationChannel = NotificationChannel(
            systemPushChannel.channelId + petPhonePre,
            context.getString(systemPushChannel.channelName) + petPhonePre,
            android.app.NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(systemPushChannel.description)
            setShowBadge(true)
            enableVibration(true)
            enableLights(false)
            lightColor = Color.BLUE //色调
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            importance = android.app.NotificationManager.IMPORTANCE_HIGH
            setBypassDnd(true) // 可在免打扰模式下绕过系统级别的免打扰设置
            if(isPetPhoneUrl == true){
                setSound(
                    Uri.parse("android.resource://" + BaseApplication.getInstance().packageName + "/" + R.raw.notification_sound),
                    audioAttributes
                )
            } else{
                val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                setSound(sound, audioAttributes)
            }
        }
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as android.app.NotificationManager
        // Creating a channel whose id already exists does not add a second channel, so calling
        // this on every post does not pile up channels.
        notificationManager.createNotificationChannel(notificationChannel)
        return notificationChannel.id
    }

    private val systemPushChannel: Channel
        get() = Channel.CHANNEL_SYSTEM_PUSH

    val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
        .build()

    fun createNotificationCompatBuilder(context: Context,isPetPhoneUrl : Boolean? = false): androidx.core.app.NotificationCompat.Builder {
        // 适配 8.0 及以上版本
        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createSystemPushChannel(context,isPetPhoneUrl) else null
        // Below 8.0 channelId is null and the channel-less constructor is used. In that case
        // setDefaults(DEFAULT_ALL) supplies sound, vibration and lights, since there is no channel
        // to hold them.
        return if (channelId.isNullOrEmpty()) {
            androidx.core.app.NotificationCompat.Builder(context)
        } else {
            androidx.core.app.NotificationCompat.Builder(context, channelId)
        }.setSmallIcon(R.mipmap.ic_lansatra_small_icon)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_lansatra_launcher
                )
            )
            .setLights(Color.BLUE, 300, 0)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // 锁屏可见
            .setPriority(NotificationCompat.PRIORITY_HIGH) //重要程度
    }

    /**
     * Runs the same click flow as tapping a notification without posting one: the intent targets
     * NotificationReceiver by default, so its ACTION_CLICKED branch runs at once.
     */
    fun sendClickAction(msgId: String, platform: String?, msgBean: MessageBean) {
        val type = getType(msgId)
        val appContext = Utils.getApp().applicationContext
        val intent = getClickIntent(appContext, type, msgBean, msgId)
        if (platform != null) { // 平台通知用户信息点击需要打开主页
            // With this extra, the receiver skips in-app routing even when the app is in the
            // foreground and goes through the splash screen instead.
            intent.putExtra(NotificationReceiver.MSG_FORCE_LAUNCH, true)
        }
        appContext.sendBroadcast(intent)
    }

    fun sendNewMessageNotification(
        msgId: String,
        msgBean: MessageBean,
        clazz: Class<*>,
        isActivity: Boolean,
        isPetPhoneUrl : Boolean
    ): Pair<Int, Notification>? {
        // Messages whose ids end in the same digits get the same type, so a later message replaces
        // the earlier notification and its PendingIntents.
        val type = getType(msgId)
        ids.add(type)
        val app: Application = Utils.getApp()
        val appContext = app.applicationContext
        val clickIntent = getClickIntent(appContext, type, msgBean, msgId, clazz)
        ULog.e("Push $ sendNewMessageNotification SDK VERSION =${Build.VERSION.SDK_INT}")
        // From API 31 on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added.
        // FLAG_UPDATE_CURRENT makes a repeat with the same type refresh the extras of the existing
        // PendingIntent.
        val flag =
               if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                   PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
               }else{
                   PendingIntent.FLAG_UPDATE_CURRENT
            }

            // isActivity decides whether clazz is opened directly as an activity or receives the
            // click as a broadcast. The analytics helper gets the same arguments before and after
            // the PendingIntent is created.
            val pendingClick = if (isActivity) {
                PushAutoTrackHelper.hookIntentGetActivity(appContext, type, clickIntent, flag)
                PendingIntent.getActivity(appContext, type,  clickIntent,flag).also {
                    PushAutoTrackHelper.hookPendingIntentGetActivity(it, appContext, type, clickIntent, flag)
                }
            } else {
                PushAutoTrackHelper.hookIntentGetBroadcast(appContext, type, clickIntent, flag)
                PendingIntent.getBroadcast(appContext, type, clickIntent,flag).also {
                    PushAutoTrackHelper.hookPendingIntentGetBroadcast(it, appContext, type, clickIntent, flag)
                }
            }

        // 删除通知
        val deleteIntent = Intent(appContext, NotificationReceiver::class.java).apply {
            action = "notification_cancelled"
            putExtra(NotificationReceiver.TYPE, type)
        }
        // This shares its request code with the click PendingIntent but has a different component
        // or action, so neither overwrites the other.
        val pendingDelete = PendingIntent.getBroadcast(appContext, type, deleteIntent, flag)

        // The content is HTML-decoded first. If the result still holds markup, HtmlCompat renders
        // it and it is flattened to plain text; otherwise the decoded text is used as is.
        val str = if (EncodeUtils.checkHtml(EncodeUtils.htmlDecode2String(msgBean.content))) {
            HtmlCompat.fromHtml(EncodeUtils.htmlDecode2String(msgBean.content), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                .toString()
        } else {
            EncodeUtils.htmlDecode2String(msgBean.content).toString()
        }
        val style = androidx.core.app.NotificationCompat.BigTextStyle()
            .setBigContentTitle(msgBean.title).bigText(str)
        // The group key is the package name, and each post is a non-summary member of that group.
        val notification = createNotificationCompatBuilder(app,isPetPhoneUrl)
            .setContentTitle(msgBean.title)
            .setContentText(str)
            .setAutoCancel(true)
            .setGroupSummary(false)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup(AppUtils.getAppPackageName())
            .setContentIntent(pendingClick)
            .setDeleteIntent(pendingDelete)
            .setStyle(style)
            .build()

        val notificationManager = app.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as android.app.NotificationManager

        wakeUpScreen(app)
        // The screen is woken first, then the notification is posted under id type and reported to
        // the analytics helper.
        notificationManager.notify(type, notification)
        PushAutoTrackHelper.onNotify(notificationManager, type, notification)

        return null
    }

    @SuppressLint("InvalidWakeLockTag")
    private fun wakeUpScreen(context: Application) {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
         val wl = pm.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or
                    PowerManager.ACQUIRE_CAUSES_WAKEUP or
                    PowerManager.ON_AFTER_RELEASE,
            "myApp::MyWakeLockTag"
        )
        // Acquiring wakes the screen; the lock is released at once, and ON_AFTER_RELEASE leaves the
        // screen on for the usual screen timeout instead of holding it for the 10 minute timeout.
        wl.acquire(600*1000L /*10 minutes*/)
        wl.release()
    }

    /**
     * This is a one-shot read: the stored notification is returned and removed, so a second call
     * for the same type gives null.
     */
    fun getNotificationByType(type: Int): Notification? = typeNotification[type].also {
        typeNotification.remove(type)
    }
    /**
     * The extra keys are the NotificationReceiver constants that onReceive reads back. With the
     * default clazz, the intent goes to that receiver.
     */
    fun getClickIntent(
        appContext: Context?,
        type: Int,
        msgBean: MessageBean,
        msgId: String,
        clazz: Class<*> = NotificationReceiver::class.java): Intent {
        return Intent(appContext, clazz).apply {
            action = NotificationReceiver.ACTION_CLICKED
            putExtra(NotificationReceiver.TYPE, type)
            putExtra(NotificationReceiver.MSG_TYPE, msgBean.ext)
            putExtra(NotificationReceiver.MSG_LINK_URL, msgBean.url)
            putExtra(NotificationReceiver.MSG_ID, msgId)
            putExtra(NotificationReceiver.MSG_CONTENT, msgBean.content)
        }
    }

    /**
     * Takes the last five characters of msgId, or only the last one when msgId is shorter than
     * five, and parses them as an Int. For example, "msg0012345" (length 10) gives range 5..9,
     * "12345" and type 12345, while "123" gives range 2..2 and type 3.
     */
    private fun getType(msgId: String) = try {
        val startIndex = msgId.length - 1
         msgId.substring( (if (startIndex - 4 < 0) startIndex else startIndex - 4)  .. startIndex ).toInt()
    } catch (e: Exception) {
        ULog.e(e.localizedMessage ?: "no msg")
        // An empty id (range -1..-1) or non-digit characters throw, so all such messages fall back
        // to type 2 and share one notification id.
        2 //Default 2
    }.also {
        ULog.d("msgId $msgId msgIdCutInt type $it")
    }

    /**
     * Cancels every id recorded since the last clear, including notifications the user already
     * dismissed, then empties the list.
     */
    fun cancelNotification() {
        ids.forEach { id ->
            val notificationManager = Utils.getApp()
                .getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            notificationManager.cancel(id)
        }
        ids.clear()
    }
}
