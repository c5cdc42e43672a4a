/*
 * Reconnects to AWS when the app returns to the foreground. register stores the Application and
 * installs one ForegroundListener. On each resumed activity, the listener compares the current
 * time with the last resume and calls reconnectAws once at least 3000 ms have passed. reconnectAws
 * depends on the stored Application, so register must run first; otherwise it just logs an info
 * message and returns.
 */
package com.ixvonia.sdk.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.mqtt.reconnect.AwsReconnect

object AppLifecycleTracker: TrackerBase() {
    private var lifecycleListener: ForegroundListener? = null
    private var lastActiveTime: Long = 0L

    private var application: Application? = null

    fun register(app: Application) {
        application = app
        // Unregistering before registering again means a repeated register with the same app does
        // not leave the listener attached twice.
        lifecycleListener?.run {
            app.unregisterActivityLifecycleCallbacks(this)
        }
        if (lifecycleListener == null){
            lifecycleListener = ForegroundListener()
        }
        lifecycleListener?.run {
            app.registerActivityLifecycleCallbacks(this)
        }
    }

    fun reconnectAws(){
        val app = application
        if (app == null) {
            logAwsNotInitialized()
            return
        }
        AwsReconnect.reconnectAws(app)
    }

    private fun logAwsNotInitialized() {
      TagLogger.log(
            AppLifecycleTracker::class.java,
            "getSimpleName(...)",
            LogLevel.INFO,
            "应用未初始化，无法重新连接AWS"
        )
    }

    private class ForegroundListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            val now = System.currentTimeMillis()
            // lastActiveTime starts at 0, so the first resume reconnects. For example, resumes at
            // 10000 ms and then 11500 ms differ by 1500 ms, so the second does not reconnect. The
            // time is updated on every resume, so quick switching keeps pushing the next reconnect
            // back.
            if (now - lastActiveTime >= 3000){
                reconnectAws()
            }
            lastActiveTime = now
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

}
