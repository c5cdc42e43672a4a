package com.lansatra.push

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.os.Bundle

/**
 * Tells when the whole application goes to the background (its UI is hidden: the trim-memory
 * level TRIM_MEMORY_UI_HIDDEN, passed on by the Application through [handleOnTrimMemory]) and when
 * it comes back (an activity starts again after that).
 */
abstract class AbstractApplicationLifeCycleHelper(app: Application) {

    private var inBackground = false

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                if (inBackground) {
                    inBackground = false
                    applicationEnteredForeground()
                }
            }
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    abstract fun applicationEnteredBackground()

    abstract fun applicationEnteredForeground()

    fun handleOnTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !inBackground) {
            inBackground = true
            applicationEnteredBackground()
        }
    }
}
