package com.lansatra.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context

/**
 * One vendor's push channel: [initPush] registers with the vendor's service and hands the token
 * to ConnectPushManager's message listeners; [name] is the PushPlatform value it reports.
 */
interface IPushProxy {
    val name: String

    fun initPush(app: Application)

    /** On logout the pushed notifications of the previous user are taken off the status bar. */
    fun clearNotification(app: Application) {
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }
}
