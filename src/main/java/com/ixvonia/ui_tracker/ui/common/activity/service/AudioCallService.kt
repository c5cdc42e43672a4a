/*
 * Runs a foreground service that keeps one ongoing notification, under a single fixed id, for
 * either an audio call or pet music playback. start reads the callType, musicName, musicUrl and
 * duraction extras, builds a base notification in defaultNotification and promotes the service to
 * the foreground with it. The update methods later post custom RemoteViews under the same id, so
 * each post replaces the content already shown. petMusicRemoteView and musicHead are shared
 * between updateView and buildRemoteView, so one music layout can be reused and a cover image is
 * requested again only when its URL changes. Taps either open PetMusicActivity or PawTalkActivity,
 * or send an "ACTION_AUDIO" broadcast carrying a hang-up or play-status extra.
 */
package com.ixvonia.ui_tracker.ui.common.activity.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicActivity
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel
import com.ixvonia.ui_tracker.ui.common.activity.music.PetMusicViewModel.PlayProgress
import com.ixvonia.ui_tracker.ui.pet_phone.activity.PawTalkActivity

/**
 * Started (not bound) service; onDestroy cancels the notification it owns.
 */
class AudioCallService : Service() {
    companion object {
        /**
         * Shared by startForeground, every notify call and cancel, so updates overwrite the
         * foreground notification instead of stacking new ones.
         */
        private const val NOTIFICATION_ID = 1234567800
        /**
         * Also the value put into the "hangUp" extra; it differs from PLAY_MUSIC_STATUS, so the
         * two ACTION_AUDIO broadcasts stay separate PendingIntents.
         */
        private const val CALL_HANG_UP_REQUEST_CODE = 0
        /**
         * Used by both petMusicOpen and audioCallOpen; their intents name different activities, so
         * the system still keeps two distinct PendingIntents.
         */
        private const val OPEN_APP_REQUEST_CODE = 1
        private const val PLAY_MUSIC_STATUS = 2
        /**
         * The channel is created in defaultNotification on Android O and later, and every builder
         * in this class posts to it.
         */
        private const val CHANNEL_ID = "audio_channel_id"
        private const val TAG = "AudioCallService"
    }
    private var petCallRemoteView : RemoteViews? = null
    private var petMusicRemoteView : RemoteViews? = null
    private var currentTime: String = "-00:00"
    /**
     * Resolved from the application singleton when the service object is constructed; the cast
     * throws ClassCastException if that object is not a PetMusicViewModel.
     */
    private val petMusicViewmodel = BaseApplication.getInstance().getPetMusicViewModel() as PetMusicViewModel

    /**
     * Returning null means clients cannot bind, so the service only runs through
     * startService-style calls.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling inside try means a failing NotificationManager lookup is only logged and the
        // observer below is still removed.
        try {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(NOTIFICATION_ID)
        } catch (e: Exception) {
            Log.e(TAG, "Error while canceling notification", e)
        }
        NotificationDataRepository.notificationData.removeObserver(notificationDataObserver)

    }

    private val notificationDataObserver = Observer<NotificationData> { newData ->
    }

    /**
     * The returned RemoteViews is ignored; the notification itself is posted later from the Glide
     * callback inside updateView.
     */
    private fun updateNotificationData(newData: NotificationData) {
        updateView(newData.musicName, newData.musicUrl,newData.duraction)
    }

    /**
     * Service's default return value is START_STICKY, so after the process is killed the system
     * may restart the service with a null intent, which start then handles.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        start(intent)
        return super.onStartCommand(intent, flags, startId)
    }

    fun start(intent: Intent?) {
        // A present intent without the extra yields 1; a null intent yields null, which becomes -1
        // below, so defaultNotification returns null and startForeground is skipped.
        val callType: Int? = intent?.getIntExtra("callType", 1)
        val musicName: String? = intent?.getStringExtra("musicName")
        val musicUrl: String? = intent?.getStringExtra("musicUrl")
        val duraction: String? = intent?.getStringExtra("duraction")
        // Missing string extras are passed on as empty strings, so defaultNotification never
        // receives null.
        val notification = defaultNotification(callType ?: -1, musicName ?: "", musicUrl ?: "", duraction ?: "")
        if (notification != null) {
            try {
                // From API 30 the media-playback foreground type is passed explicitly. Any
                // exception from startForeground is only logged, and the service keeps running
                // without foreground status.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else {
                    startForeground(NOTIFICATION_ID, notification)
                }
            } catch (e: Exception) {
                Log.e(TAG, "", e)
            }
        }
        petMusicViewmodel.notifyPlayProgress.observeForever { }
    }
    /**
     * Returns null only for callType -1. The headUrl argument is logged here but not otherwise
     * used; the content title is musicName, which may be an empty string.
     */
    private fun defaultNotification(callType: Int, musicName: String, headUrl: String, duration: String): Notification? {
        ULog.i(TAG, "defaultNotification callType: $callType, musicName: $musicName, headUrl: $headUrl, duration: $duration")
        if (callType == -1) {
            return null
        }
        val appInfo: ApplicationInfo = applicationContext.applicationInfo
        val appName =
            applicationContext.packageManager.getApplicationLabel(appInfo).toString()
        // Starts from the launcher icon. decodeResource returns null for resources it cannot
        // decode as a bitmap, such as vector or adaptive icons, and that case switches to the
        // bundled small icon.
        var smallIcon: Int = appInfo.icon
        try {
            val bitmap: Bitmap? = BitmapFactory.decodeResource(
                applicationContext.resources,
                smallIcon
            )
            if ((bitmap == null) || bitmap.getByteCount() == 0) {
                Log.w(
                    TAG,
                    "Couldn't load icon from icon of applicationInfo, use android default"
                )
                smallIcon = R.mipmap.ic_lansatra_small_icon
            }
        } catch (ne: Exception) {
            Log.w(
                TAG,
                "Couldn't load icon from icon of applicationInfo, use android default"
            )
            smallIcon = R.mipmap.ic_lansatra_small_icon
        }
        // Creating a channel that already exists is allowed; the system keeps the user's settings
        // for it, so doing this on every start is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_HIGH)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setShowBadge(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                channel.importance = NotificationManager.IMPORTANCE_HIGH
            }
            // Vibration and sound are turned off on the channel itself, so on O and later the high
            // importance brings visual prominence only.
            channel.enableVibration(false)
            channel.setSound(null, null)
            // Register the channel with the system.
            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // Only callType 0 prepares the call layout with its initial title and a "00:00" timer; it
        // is stored in petCallRemoteView.
        if (callType == 0) {
            petCallRemoteView = RemoteViews(
                BaseApplication.getInstance().packageName,
                R.layout.notification_call_audio
            )
            petCallRemoteView?.setTextViewText(R.id.tv_notification_audio_call_title, "正在通话中")
            petCallRemoteView?.setTextViewText(R.id.tv_notification_audio_call_time, "00:00")
        }
        // setPriority is called twice; the later PRIORITY_MAX is the value that is kept. The
        // content intent opens PetMusicActivity for every call type.
        val builder =
            NotificationCompat.Builder(
                this,
                CHANNEL_ID
            )
                .setOngoing(true).setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(musicName)
                .setContentIntent(petMusicOpen())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                // 设置锁屏显示通知的类型（VISIBILITY_PUBLIC 表示在锁屏上显示通知内容，不限制可见性）
                .setCategory(NotificationCompat.CATEGORY_CALL).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(smallIcon).setTicker(appName).setWhen(System.currentTimeMillis())
        // Asks the system to show the foreground notification right away rather than deferring it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
        }
        return builder.build()
    }

    /**
     * Replaces any cached music layout with a fresh one and starts an async cover load. The
     * notification is posted only from onResourceReady, so nothing is posted from here unless the
     * image loads.
     */
    private fun updateView(musicName: String, headUrl: String, duration: String): RemoteViews? {
        petMusicRemoteView = RemoteViews(
            BaseApplication.getInstance().packageName,
            R.layout.notification_pet_music
        )
        petMusicRemoteView?.setTextViewText(R.id.notification_music_name, musicName)
        Glide.with(application)
            .asBitmap()
            .load(headUrl)
            .error(R.drawable.comm_banner_default_bg)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    // A radius of 800 is larger than half of most cover sizes, so drawRoundRect
                    // scales it down to fit; for example, a 300x300 cover comes out as a circle.
                    val roundedBitmap = createRoundedBitmapShader(resource, 800f)
                    petMusicRemoteView?.setImageViewBitmap(R.id.notification_music_icon, roundedBitmap)
                        petMusicRemoteView?.setTextViewText(
                            R.id.notification_music_name,
                            musicName
                        )
                        petMusicRemoteView?.setTextViewText(
                            R.id.notification_music_time,
                            duration
                        )
                        val notificationManager =
                            NotificationManagerCompat.from(this@AudioCallService)
                        // When POST_NOTIFICATIONS is not granted, the loaded cover is kept in
                        // petMusicRemoteView but no notification is posted.
                        if (ActivityCompat.checkSelfPermission(
                                this@AudioCallService,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return
                        }
                        // This builder sets only a small icon and the custom view; posting it
                        // under NOTIFICATION_ID replaces the foreground notification's content.
                        val builder = NotificationCompat.Builder(
                            this@AudioCallService,
                            CHANNEL_ID
                        ).setSmallIcon(R.mipmap.ic_lansatra_small_icon)
                            .setCustomContentView(petMusicRemoteView)
                        notificationManager.notify(
                            NOTIFICATION_ID,
                            builder.build()
                        )
                }
            })
        petMusicRemoteView?.setOnClickPendingIntent(R.id.notification_music_root, petMusicOpen())
        return petMusicRemoteView
    }

    /**
     * Builds an implicit broadcast identified only by its action. Because the request code is
     * fixed and FLAG_UPDATE_CURRENT is set, every call rewrites the same PendingIntent's extras:
     * calling with 0 and then 1 makes every holder send play_status 1.
     */
    private fun playMusicPendingIntent(play_status: Int): PendingIntent {
        val intent = Intent()
        intent.setAction("ACTION_AUDIO")
        intent.putExtra("play_status", play_status)
        // The tracking hooks before and after getBroadcast receive exactly the same arguments as
        // the real call.
        PushAutoTrackHelper.hookIntentGetBroadcast(
            this, PLAY_MUSIC_STATUS,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val broadcast = PendingIntent.getBroadcast(
            this, PLAY_MUSIC_STATUS,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            broadcast, this, PLAY_MUSIC_STATUS,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return broadcast
    }

    /**
     * The permission check applies only on Android 13 and later; on earlier versions the update is
     * always posted.
     */
    private fun updatePetMusicCallNotification(progress: PlayProgress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val notificationManager = NotificationManagerCompat.from(this)
        val view = buildRemoteView(progress)
        if (view != null) {
            val builder = NotificationCompat.Builder(
                this,
                CHANNEL_ID
            ).setSmallIcon(R.mipmap.ic_lansatra_small_icon)
                .setCustomContentView(view)
            notificationManager.notify(
                NOTIFICATION_ID,
                builder.build()
            )
        }
    }

    /**
     * The last cover URL requested by buildRemoteView; it is set as soon as a load starts, so
     * repeated progress updates for the same track skip reloading. updateView does not change it.
     */
    var musicHead = ""
    /**
     * Reuses petMusicRemoteView when one exists, otherwise builds and caches a new layout; either
     * way it returns the cached instance.
     */
    private fun buildRemoteView(progress: PlayProgress): RemoteViews? {
        if (petMusicRemoteView != null) {
            val remoteView = petMusicRemoteView
            // The bar's maximum is totalTime and its position is progress; for example, totalTime
            // 180 and progress 60 fill one third of the bar.
            remoteView?.setProgressBar(R.id.progress_bar, progress.totalTime, progress.progress, false)
            remoteView?.setTextViewText(R.id.tv_play_time, progress.currentTime)
            remoteView?.setTextViewText(R.id.tv_play_duration, progress.totalDuration)
            remoteView?.setTextViewText(R.id.notification_music_name, progress.name)
            if (progress.url != musicHead) {
                // The rounded bitmap is applied to the cached view when it arrives and becomes
                // visible only with the next post of that view.
                Glide.with(application).asBitmap().load(progress.url).error(
                    R.drawable.comm_banner_default_bg
                ).into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap?>?
                    ) {
                        val roundedBitmap = createRoundedBitmapShader(resource, 800f)
                        remoteView?.setImageViewBitmap(R.id.notification_music_icon, roundedBitmap)
                    }
                })
                musicHead = progress.url ?: ""
            }
            remoteView?.setOnClickPendingIntent(R.id.notification_music_root, petMusicOpen())
        } else {
            // This first-time layout receives the cover without rounding and has no
            // tv_play_duration text until a later call takes the cached branch.
            val remoteView = RemoteViews(
                BaseApplication.getInstance().packageName,
                R.layout.notification_pet_music
            )
            if (progress.url != musicHead) {
                Glide.with(application).asBitmap().load(progress.url).error(
                    R.drawable.comm_banner_default_bg
                ).into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap?>?
                    ) {
                        remoteView.setImageViewBitmap(
                            R.id.notification_music_icon, resource
                        )
                    }
                })
                musicHead = progress.url ?: ""
            }
            remoteView.setProgressBar(R.id.progress_bar, progress.totalTime, progress.progress, false)
            remoteView.setTextViewText(R.id.tv_play_time, progress.currentTime)
            remoteView.setTextViewText(R.id.notification_music_name, progress.name)
            remoteView.setOnClickPendingIntent(R.id.notification_music_root, petMusicOpen())
            petMusicRemoteView = remoteView
        }
        return petMusicRemoteView
    }

    /**
     * musicNext and musicPre both go through the same shared PendingIntent with play_status 0.
     */
    private fun musicNext(): PendingIntent {
        return playMusicPendingIntent(0)
    }

    private fun musicPre(): PendingIntent {
        return playMusicPendingIntent(0)
    }

    /**
     * Output has the same size as the input and uses ARGB_8888, so the area outside the rounded
     * rectangle stays transparent. The input bitmap is left untouched.
     */
    fun createRoundedBitmapShader(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader covers exactly the bitmap bounds, so CLAMP tiling never stretches edge pixels
        // inside the drawn rectangle.
        val shader = BitmapShader(
            bitmap,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        paint.setShader(shader)
        //绘制圆角矩形
        canvas.drawRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            cornerRadius,
            cornerRadius,
            paint
        )
        return output
    }

    /**
     * Opens PetMusicActivity from a notification tap through the same tracking hooks around
     * getActivity.
     */
    private fun petMusicOpen(): PendingIntent {
        val intent = Intent(applicationContext, PetMusicActivity::class.java)
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance at the top of the stack instead of
        // creating a new one. REORDER_TO_FRONT is ignored whenever CLEAR_TOP is set.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        PushAutoTrackHelper.hookIntentGetActivity(
            this, OPEN_APP_REQUEST_CODE,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val activity = PendingIntent.getActivity(
            this, OPEN_APP_REQUEST_CODE,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            activity, this, OPEN_APP_REQUEST_CODE,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return activity
    }

    /**
     * Builds a new call layout on every tick, with the elapsed time, an open action and a hang-up
     * button, and posts it under the shared id. This replaces a music notification if one is
     * showing.
     */
    private fun updateAudioCallNotification(time: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val notificationManager = NotificationManagerCompat.from(this)
        // A fresh layout is used here, so the title set on petCallRemoteView in
        // defaultNotification is not carried over.
        val view = RemoteViews(
            BaseApplication.getInstance().packageName,
            R.layout.notification_call_audio
        )
        view.setTextViewText(R.id.tv_notification_audio_call_time, time)
        view.setOnClickPendingIntent(R.id.rl_open_audio_call, audioCallOpen())
        view.setOnClickPendingIntent(R.id.button_notification_hang_up, audioCallHangUp())
        val builder = NotificationCompat.Builder(
            this,
            CHANNEL_ID
        ).setSmallIcon(R.mipmap.ic_lansatra_small_icon)
            .setCustomContentView(view)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            // 设置锁屏显示通知的类型（VISIBILITY_PUBLIC 表示在锁屏上显示通知内容，不限制可见性）
            .setCategory(NotificationCompat.CATEGORY_MESSAGE).setVisibility(
                NotificationCompat.VISIBILITY_PUBLIC
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
        }
        notificationManager.notify(
            NOTIFICATION_ID,
            builder.build()
        )
    }

    /**
     * Same flags and request code as petMusicOpen; only the target activity differs, which keeps
     * the two PendingIntents apart.
     */
    private fun audioCallOpen(): PendingIntent {
        val intent = Intent(applicationContext, PawTalkActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        PushAutoTrackHelper.hookIntentGetActivity(
            this, OPEN_APP_REQUEST_CODE,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val activity = PendingIntent.getActivity(
            this, OPEN_APP_REQUEST_CODE,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            activity, this, OPEN_APP_REQUEST_CODE,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return activity
    }

    /**
     * Broadcasts "ACTION_AUDIO" with a "hangUp" extra instead of "play_status", so a receiver can
     * tell hang-up apart from play-status requests by which extra is present.
     */
    private fun audioCallHangUp(): PendingIntent {
        val intent = Intent()
        intent.putExtra("hangUp", CALL_HANG_UP_REQUEST_CODE)
        intent.action = "ACTION_AUDIO"
        PushAutoTrackHelper.hookIntentGetBroadcast(
            this, CALL_HANG_UP_REQUEST_CODE, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val broadcast = PendingIntent.getBroadcast(
            this, CALL_HANG_UP_REQUEST_CODE, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
            broadcast, this, CALL_HANG_UP_REQUEST_CODE, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return broadcast
    }
}
