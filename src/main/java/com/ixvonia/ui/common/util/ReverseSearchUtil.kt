/*
 * Plays a looping ring sound with vibration, shows a high-priority notification, and opens the
 * system notification settings. startRingAndVibrator creates the SoundPool and Vibrator on first
 * use and loads the ring sample. Once the sample has loaded, it starts the sound and vibration and
 * launches a timeout coroutine on ringClientThread that stops both after RING_MAX_MS.
 * startReSearch runs GmeVpnClient's reSearch on that same thread. The stop methods and the timeout
 * all act on the shared streamId, vibrator and manager, so stopRingAndNotify can cancel the
 * notification only after showNotification has created manager.
 */
package com.ixvonia.ui.common.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.manager.TranslucentActivity
import com.ixvonia.ui.common.manager.notification.Channel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

/**
 * A singleton, so every field below is shared by all callers on any thread, and only startReSearch
 * is synchronized.
 */
object ReverseSearchUtil {
    private var vibrator: Vibrator?=null
    private var manager: NotificationManager ?= null

    /**
     * A single-thread dispatcher shared by startReSearch and the ring timeout, so their work runs
     * one task at a time; it is never closed here.
     */
    private val ringClientThread =
        newSingleThreadContext("ringClientThread")

    private var soundPool: SoundPool ?= null
    /**
     * Sample id returned by SoundPool.load; 0 means no sample is loaded, and startRingAndVibrator
     * then skips unload.
     */
    private var load: Int ? =0
    /**
     * Id of the playing stream; stays 0 until a play succeeds, because play returns 0 on failure
     * and a null pool also yields 0.
     */
    private var streamId = 0
    /**
     * Time of the last accepted startRingAndVibrator call, in milliseconds; rejected calls leave
     * it unchanged.
     */
    var lastTime =0L



    /**
     * The lock covers only launching the coroutine; reSearch itself runs later on
     * ringClientThread, outside the lock.
     */
    @Synchronized
    fun startReSearch(context:Context){

        CoroutineScope(ringClientThread).launch {
            GmeVpnClient.getInstance().reSearch(context)
        }
    }


    fun  startRingAndVibrator(context: Context){
        // Throttle: after an accepted call at t=1000 ms, a call at 1300 returns because 300 < 500,
        // while a call at 1600 passes and sets lastTime to 1600.
        if (System.currentTimeMillis() - lastTime<500){
            return
        }else{
            lastTime = System.currentTimeMillis()
        }

        if (soundPool == null) {
            // One stream at most, so the pool can only play one ring sound at a time.
            soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        }

        if(vibrator == null) {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // This must run before a new stream starts, because stopRingAndVibrator reads the previous
        // stream id.
        stopRingAndVibrator()

        // Unloads the previous sample before loading a new one, so repeated rings do not pile up
        // samples in the pool.
        load?.let { if (it != 0) soundPool?.unload(it) }
        load = soundPool?.load(context, R.raw.ring, 1);
        ULog.d("startRingAndVibrator load = $load")
        // Loading is asynchronous, so sound, vibration and the timeout start only in this
        // listener; each call replaces the listener, and status is not checked.
        soundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
            streamId = pool?.play(load!!, 1.0f, 1.0f, 16, -1, 1.0f) ?: 0
            val pattern = longArrayOf(100, 400, 100, 400)
            // Repeat index 1 means the initial 100 ms pause runs once, then 400 on, 100 off, 400
            // on repeats until cancel.
            vibrator?.vibrate(pattern, 1)
            // Cancels an earlier timeout, so a newer ring gets its full RING_MAX_MS instead of
            // being cut short by the old timer.
            job?.let {
                if(it.isActive){
                    it.cancel()
                    job = null
                }
            }
            job = CoroutineScope(ringClientThread).launch {
                ringRepeat(pool)
            }
        }

    }

    /**
     * Ends a ring nobody answered: after RING_MAX_MS the looping sample of [pool] and the
     * vibration stop. A newer ring cancels this job and starts its own.
     */
    private suspend fun ringRepeat(pool: SoundPool) {
        kotlinx.coroutines.delay(RING_MAX_MS)
        // streamId is read when the timeout fires, so this stops whichever stream is current at
        // that moment.
        if (!kotlinx.coroutines.currentCoroutineContext().isActive) return
        if (streamId != 0) pool.stop(streamId)
        vibrator?.cancel()
    }

    private const val RING_MAX_MS = 60_000L // value not given by the tree

    fun stopRingAndVibrator(){
        ULog.d("stopRingAndVibrator load = $load")
        // The call is skipped while streamId is 0, its initial value.
        if(streamId != 0){
            soundPool?.stop(streamId)
        }

        vibrator?.cancel();
    }


    fun stopRingAndNotify(){
        stopRingAndVibrator()
        // manager is null until showNotification runs, so this cancel does nothing before then;
        // 1004 is the id passed to notify.
        manager?.cancel(1004)
    }

    private var mPendingIntentClick: PendingIntent? = null
    private var mCancelPendingIntent: PendingIntent? = null
    /**
     * Set when the object initializes; showNotification assigns the same channel id again before
     * creating the channel.
     */
    private var mChannelId = getImportantPushChannel().channelId
    private var  job:Job?=null

    private fun getImportantPushChannel(): Channel {
        return Channel.CHANNEL_IMPORTANT_NOTIFICATION
    }

    fun showNotification(context: Context) {
        val notificationPermissionState = notificationPermissionState(context)
        if (!notificationPermissionState) {
            // Posts 1 on the "set_notification" event when notifications are disabled, but
            // building and posting the notification still continue.
            LiveEventBus.get("set_notification", Int::class.java).post(1)
        }
        // The channel is created only on the call that first sets manager; later calls reuse both.
        if (manager == null) {
            manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mChannelId = getImportantPushChannel().channelId
                val notificationChannel =
                    NotificationChannel(
                        mChannelId,
                        getApp().getString(getImportantPushChannel().channelName),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationChannel.setBypassDnd(true)
                notificationChannel.enableLights(true)
                notificationChannel.setLightColor(Color.RED)
                notificationChannel.canShowBadge()
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                manager?.createNotificationChannel(notificationChannel)
            }
        }

        // On API levels above R, a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // passed there and no flag on older levels.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PendingIntent.FLAG_MUTABLE
        } else 0
        // Both intents use request code 0, but their actions differ, so the system keeps them as
        // two distinct PendingIntents; each is built once and cached.
        if (mPendingIntentClick == null) {
            val pushIntent: Intent = Intent(context, TranslucentActivity::class.java)
                .setAction("notification_ring_click")
            // Analytics hooks are called before and after PendingIntent creation with the same
            // arguments.
            PushAutoTrackHelper.hookIntentGetActivity(context, 0, pushIntent, pendingIntentFlag)
            val pendingIntent = PendingIntent.getActivity(
                context, 0, pushIntent, pendingIntentFlag
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, pushIntent, pendingIntentFlag)
            mPendingIntentClick = pendingIntent
        }
        if (mCancelPendingIntent == null) {
            val intent: Intent = Intent(context, TranslucentActivity::class.java)
                .setAction("notification_ring_cancel")
            PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, pendingIntentFlag)
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent, pendingIntentFlag
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, pendingIntentFlag)
            mCancelPendingIntent = pendingIntent
        }
        val resources: Resources? = Utils.getApp().resources
        // Stays null if resources is null, and the notification then shows no content text.
        var title: String? = null
        if (resources != null) {
            title = resources.getString(R.string.ui_common_reverse_search_notification_title)
        }
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle("LansaTra")
        bigTextStyle.bigText(title)

        // Auto-cancel removes the notification when tapped, and the delete intent fires when the
        // user dismisses it.
        val builder = NotificationCompat.Builder(context, mChannelId)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentTitle("LansaTra")
            .setContentText(title)
            .setSmallIcon(R.mipmap.ic_lansatra_small_icon)
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setStyle(bigTextStyle)
            .setAutoCancel(true)
            .setContentIntent(mPendingIntentClick)
            .setDeleteIntent(mCancelPendingIntent)
        val notification = builder.build()
        manager?.let {
            // Posting with the fixed id 1004 replaces any earlier notification that has the same
            // id.
            it.notify(1004, notification)
            PushAutoTrackHelper.onNotify(it, 1004, notification)
        }

    }

    /**
     * Returns false when the user has turned off notifications for this app.
     */
    private fun notificationPermissionState(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }


    fun toSetNotificationDialog(context: Context) {
        // Shows the dialog on the main dispatcher, so callers may invoke this from any thread.
        CoroutineScope(Dispatchers.Main).launch {

                TipDialog.builder(context)
                    .title(context.getString(R.string.ui_common_post_notification_dialog_title))
                    .content(context.getString(R.string.ui_common_reverse_search_dialog_content))
                    .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        ThemeBtnBean(R.string.ui_common_setting))
                    .click { dialog, index ->
                        if (index == R.string.ui_common_setting) {
                            toNotificationSetting(context)
                        }
                        dialog.dismiss()
                    }.build()
                    .show()

        }
    }

    fun toNotificationSetting(context: Context) {
        val localIntent = Intent()
        val sysProperty = getSystemProperty()
        // Takes the vendor branch only when the property read is non-empty and the manufacturer
        // string matches; otherwise it opens the standard app details screen.
        if (!TextUtils.isEmpty(sysProperty) && Build.MANUFACTURER == "Xiaomi") {
            // NEW_TASK lets startActivity work when context is not an Activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val mComponentName =
                ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$NotificationFilterActivity"
                )
            val bundle = Bundle()
            bundle.putString(
                "appName",
                context.getResources().getString(context.getApplicationInfo().labelRes)
            )
            bundle.putString("packageName", context.getPackageName())
            // Extras ask the settings activity to show a particular fragment for this app's
            // package.
            bundle.putString(":android:show_fragment", "NotificationAccessSettings")
            localIntent.putExtras(bundle)
            localIntent.component = mComponentName
        } else {
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data = Uri.fromParts(
                "package",
                context.getPackageName(), null
            )
        }
        context.startActivity(localIntent)
    }


    // Reads the MIUI version name; empty or null when not running on MIUI
    private fun getSystemProperty(): String? {
        var bufferedReader: BufferedReader? = null
        return try {
            val process =
                Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
            bufferedReader = BufferedReader(
                InputStreamReader(process.inputStream),
                1024
            )
            val line = bufferedReader.readLine()
            bufferedReader.close()
            line
        } catch (e: IOException) {
            ULog.e("Unable to read sysprop ro.miui.ui.version.name", e)
            null
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close()
                } catch (e: IOException) {
                    ULog.e("Exception while closing InputStream", e)
                }
            }
        }

    }



}
