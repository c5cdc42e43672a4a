package com.ixvonia.app_core.toast.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps UToastManager on the foreground activity: a resumed activity is registered and toasts may
 * show; when it pauses, shown toasts are dismissed and the reference is cleared.
 */
class UToastLifecycle : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        UToastManager.registerActivity(activity)
        UToastManager.canDisplay(true)
    }

    override fun onActivityPaused(activity: Activity) {
        UToastManager.canDisplay(false)
        UToastManager.unregisterActivity()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
