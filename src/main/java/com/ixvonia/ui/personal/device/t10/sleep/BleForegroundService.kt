/*
 * Runs a long-lived service that keeps a power-save status notification in the foreground and
 * forwards screen events to the device over the local socket. On creation it registers a screen
 * listener that sends a quick power-save command when the screen goes off and when the user
 * unlocks. It then starts a coroutine that reads socket responses and rewrites the notification
 * text while the power-save switch is on. onStartCommand, on Android O and later, builds the
 * notification and puts the service in the foreground under id 1003, and updateNotify later
 * reposts under that same id to change only the text. On destruction it stops its listener and
 * collector, then starts itself again if the stored current device has power saving switched on.
 */
package com.ixvonia.ui.personal.device.t10.sleep

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.sdk.common.mina.msg.DevPowerSaveRsp
import com.ixvonia.sdk.common.mina.msg.DevPowerSaveStateRsp
import com.ixvonia.sdk.common.mina.msg.DevQuickPowerSaveRsp
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.manager.notification.Channel
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BleForegroundService : Service() {
    /**
     * Fetched lazily on the first Notification call and reused on later calls.
     */
    private var notifManager: NotificationManager? = null
    private var mScreenListener: ScreenListener? = null
    /**
     * Held so onDestroy can cancel the response collector, which is otherwise tied to GlobalScope
     * and would outlive the service.
     */
    private var collectJob: Job? = null
    /**
     * Used only in onDestroy to read the stored current device and decide whether to restart the
     * service.
     */
    val deviceRepository = DeviceRepository()
    /**
     * Starts at -1 to mean "not yet known"; only a DevQuickPowerSaveRsp with the switch on sets
     * it. Notification uses it only when it is 0 or 1, so -1 and any other value fall back to the
     * default text.
     */
    var curPowerSaveState = -1


    override fun onCreate() {
        super.onCreate()
        ULog.d("BleForegroundService onCreate")
        //定义开关机广播
        //创建ScreenManager广播接收者
        mScreenListener = ScreenListener(this)
        mScreenListener!!.begin(object : ScreenListener.ScreenStateListener {
            override fun onScreenOn() {
                ULog.d("ScreenListener ScreenStateListener onScreenOn.")
            }

            override fun onScreenOff() {
                // The SSID and Wi-Fi state are read at the moment of the event, before the delay,
                // so the command carries the network seen at screen-off.
                val ssid = WifiUtil.getCurWifiSSID(this@BleForegroundService)
                val isWifiEnabled = WifiUtil.isWifiEnabled(this@BleForegroundService)
                GlobalScope.launch(Dispatchers.IO) {
                    delay(400)
                    withContext(Dispatchers.Main) {
                        // The command is sent on the main thread after a 400 ms wait. The first
                        // argument is 1 here and 0 on unlock, and the second is 1 in both cases.
                        OldLocalSocketSender.setQuickPowerSaveStateSocketFirst(1, 1, ssid!!)
                    }
                }
                ULog.d("ScreenListener ScreenStateListener onScreenOff. ssid = $ssid, isWifiEnabled = $isWifiEnabled")
            }

            override fun onUserPresent() {
                val ssid = WifiUtil.getCurWifiSSID(this@BleForegroundService)
                val isWifiEnabled = WifiUtil.isWifiEnabled(this@BleForegroundService)
                GlobalScope.launch(Dispatchers.IO) {
                    delay(400)
                    withContext(Dispatchers.Main) {
                        OldLocalSocketSender.setQuickPowerSaveStateSocketFirst(0, 1, ssid!!)
                    }
                }
                ULog.d("ScreenListener ScreenStateListener onUserPresent. ssid = $ssid, isWifiEnabled = $isWifiEnabled")
            }
        })
        // Both flows are collected one after the other in the same coroutine
        collectJob = GlobalScope.launch {
            SocketClientWrap.msgTransmitterFromOldLocalSocket.collect {
                when (it) {
                    is DevPowerSaveStateRsp -> {
                        // Text is only rewritten when the switch state is 1. Example: a response
                        // with state 1 shows the "in saving" text, and state 0 shows "in using". A
                        // switch state of 0 only logs.
                        if (it.powerSaveSwitchState == 1) {
                            updateNotify(getNotifyContent(it.powerSaveState))
                        }
                        ULog.d("DevPowerSaveStateRsp success." + "powerSaveState =" + it.powerSaveState + ",  powerSaveMode =" + it.powerSaveMode + ",  powerSaveSwitchState =" + it.powerSaveSwitchState + " ")
                    }

                    is DevPowerSaveRsp -> {
                        if (it.powerSaveSwitchState == 1) {
                            updateNotify(getNotifyContent(it.powerSaveState))
                        }
                        ULog.d("DevPowerSaveRsp success." + "powerSaveState =" + it.powerSaveState + ",  powerSaveMode =" + it.powerSaveMode + ",  powerSaveSwitchState =" + it.powerSaveSwitchState + " ")
                    }

                    is DevQuickPowerSaveRsp -> {
                        if (it.powerSaveSwitchState == 1) {
                            // Only this response type records the state, so a later onStartCommand
                            // rebuild keeps the text set here. The other two response types change
                            // only the posted text.
                            curPowerSaveState = it.powerSaveState
                            updateNotify(getNotifyContent(it.powerSaveState))
                        }
                        ULog.d("DevQuickPowerSaveRsp success." + "powerSaveState =" + it.powerSaveState + ",  powerSaveMode =" + it.powerSaveMode + ",  powerSaveSwitchState =" + it.powerSaveSwitchState + " ")

                    }
                }
            }

            // Every branch is empty, so this collection only logs each BLE state, null included.
            SocketClientWrap.bleStateTransmitterFromBleConnect.collect {
                ULog.d("startCollectBleStateFromBleConnect BLE State = $it ")
                when (it) {
                    BleConnectState.Connected -> {}
                    BleConnectState.Connecting -> {}
                    BleConnectState.Scanning -> {}
                    BleConnectState.Standby -> {}
                    null -> {}
                }
            }
        }
        // Asks the device for its power-save state. Replies that arrive on the collected flow are
        // what update the notification text.
        OldLocalSocketSender.queryPowerSaveState()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The title is the same string updateNotify uses, so reposts under id 1003 keep a
            // matching title. Below O this call is skipped and the service is not made foreground
            // here.
            Notification(getString(R.string.ui_personal_power_save_auto))
        }
        // Lets the system recreate the service after it is killed, which calls onStartCommand
        // again and rebuilds the foreground notification.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        mScreenListener?.unregisterListener()
        collectJob?.cancel()
        GlobalScope.launch(Dispatchers.IO) {
            val bean = deviceRepository.queryCurrentDevice()
            ULog.d("onDestroy powerSaveSwitchState = ${bean?.powerSaveSwitchState}")
            // Comparing with true treats a missing device, or a null field, the same as switched
            // off, so no restart happens.
            if (bean?.powerSaveSwitchState == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent: Intent =
                        Intent(this@BleForegroundService, BleForegroundService::class.java)
                    // From O onward a background start must use startForegroundService. The
                    // restarted instance's onStartCommand then calls Notification, which calls
                    // startForeground.
                    this@BleForegroundService.startForegroundService(intent)
                } else {
                    this@BleForegroundService.startService(
                        Intent(
                            this@BleForegroundService,
                            BleForegroundService::class.java
                        )
                    )
                }
            }
        }
    }

    /**
     * Any value other than 1, including -1, yields the "in using" text.
     */
    fun getNotifyContent(powerSaveState: Int): String {
        return if (powerSaveState == 1) {
            getString(R.string.ui_personal_power_save_notify_in_saving)
        } else {
            getString(R.string.ui_personal_power_save_notify_in_using)
        }
    }

    private fun getUpdatePushChannel(): Channel = Channel.CHANNEL_UPDATE_NOTIFICATION

    /**
     * Builds the foreground notification and calls startForeground with it. aMessage becomes both
     * title and ticker, and the body comes from curPowerSaveState. Example: before any quick
     * response the state is -1, so the default text is shown.
     */
    fun Notification(aMessage: String?) {
        if (notifManager == null) {
            notifManager = this@BleForegroundService.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
        }
        val contentText =
            if (curPowerSaveState == 0 || curPowerSaveState == 1) getNotifyContent(
                curPowerSaveState
            ) else getString(R.string.ui_personal_power_save_notify_default)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created once and then reused. IMPORTANCE_MIN, together with disabled
            // vibration and lights, keeps the persistent notification quiet.
            if (notifManager?.getNotificationChannel(
                    getUpdatePushChannel().channelId
                ) == null
            ) {
                val channel1 = NotificationChannel(
                    getUpdatePushChannel().channelId,
                    getApp().getString(getUpdatePushChannel().channelName),
                    NotificationManager.IMPORTANCE_MIN
                )
                channel1.setDescription(getApp().getString(getUpdatePushChannel().description))
                channel1.enableVibration(false)
                channel1.enableLights(false)
                notifManager?.createNotificationChannel(channel1)
            }
            val builder = NotificationCompat.Builder(this@BleForegroundService)
            val intent = Intent(this@BleForegroundService, DevicePowerSaveActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            // The tracking helper gets the intent and flags before the PendingIntent is created,
            // and the PendingIntent itself after it.
            PushAutoTrackHelper.hookIntentGetActivity(this@BleForegroundService, 0, intent, pendingFlags)
            val activity: PendingIntent =
                PendingIntent.getActivity(this@BleForegroundService, 0, intent, pendingFlags)
            PushAutoTrackHelper.hookPendingIntentGetActivity(activity, this@BleForegroundService, 0, intent, pendingFlags)
            builder.setContentTitle(aMessage)
                .setSmallIcon(R.mipmap.ic_lansatra_small_icon)
                .setContentText(contentText)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setContentIntent(activity)
                .setChannelId(getUpdatePushChannel().channelId)
                .setTicker(aMessage)
            builder.build().sound = null
            builder.build().vibrate = null
            val notification: Notification
            notification = builder.build()
            notification.sound = null
            notification.vibrate = null
            // From API 29 the foreground type is declared as connected-device. Earlier versions
            // use the two-argument overload.
            if (Build.VERSION.SDK_INT >= 29) {
                // Id 1003 is shared with updateNotify, which replaces this notification's content
                // rather than adding a second one.
                startForeground(1003, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
            } else {
                startForeground(1003, notification)
            }
        } else {
            val builder = NotificationCompat.Builder(this@BleForegroundService)
            val intent = Intent(this@BleForegroundService, DevicePowerSaveActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            PushAutoTrackHelper.hookIntentGetActivity(this@BleForegroundService, 0, intent, pendingFlags)
            val activity: PendingIntent =
                PendingIntent.getActivity(this@BleForegroundService, 0, intent, pendingFlags)
            PushAutoTrackHelper.hookPendingIntentGetActivity(activity, this@BleForegroundService, 0, intent, pendingFlags)
            // This branch sets high priority and a zero-length vibration pattern, then clears
            // sound and vibration on the built object.
            val notif = builder
                .setContentTitle(aMessage)
                .setSmallIcon(R.mipmap.ic_lansatra_small_icon)
                .setContentText(contentText)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setTicker(aMessage)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(activity)
                .setVibrate(longArrayOf(0))
                .build()
            notif.sound = null
            notif.vibrate = null
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(1003, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
            } else {
                startForeground(1003, notif)
            }
        }
    }

    //更新通知内容
    fun updateNotify(content: String) {
        val app = getApp()
        // Below API 25 the text is never updated, so the notification keeps the content set by
        // Notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            ULog.d("版本小于7.1并且未开启状态栏，不更新通知")
            return
        }
        val notifyManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mNotificationBuilder: NotificationCompat.Builder =
            com.ixvonia.ui.common.manager.notification.NotificationManager.createNotificationCompatBuilder(app)
        val notification =
            mNotificationBuilder.setContentTitle(getString(R.string.ui_personal_power_save_auto))
                .setContentText(content).setAutoCancel(true)
                .setGroupSummary(false)
                .setGroup(AppUtils.getAppPackageName())
                .setContentIntent(getPendingIntent()).build()
        // Posting under the foreground id swaps the text of the existing notification, so the
        // service stays foreground.
        notifyManager.notify(1003, notification)
        PushAutoTrackHelper.onNotify(notifyManager, 1003, notification)

    }

    private fun getPendingIntent(): PendingIntent {
        val intent = Intent(
            this@BleForegroundService,
            DevicePowerSaveActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_IMMUTABLE is added only on O and later. Older versions use FLAG_UPDATE_CURRENT
        // alone, which still refreshes extras on a PendingIntent reused with request code 0.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        PushAutoTrackHelper.hookIntentGetActivity(this@BleForegroundService, 0, intent, flags)
        val activity: PendingIntent =
            PendingIntent.getActivity(this@BleForegroundService, 0, intent, flags)
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, this@BleForegroundService, 0, intent, flags)
        return activity
    }

    /**
     * Binding is not supported, and clients only start the service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

}
