package com.ixvonia.sdk.utils

import android.annotation.SuppressLint
import android.app.Application

/**
 * Holds the Application for the utils of this package and starts ActivityUtils' activity
 * tracking. init runs from BaseApplication; before that getApp falls back to the process's
 * current Application (ActivityThread).
 */
@SuppressLint("StaticFieldLeak")
object Utils {

    @Volatile
    private var app: Application? = null

    @JvmStatic
    fun init(app: Application?) {
        if (app != null) {
            this.app = app
            ActivityUtils.register(app)
        }
    }

    /** The process's Application; a newer one (a host that starts the app again in one process) replaces the held one. */
    @JvmStatic
    fun getApp(): Application {
        val current = currentApplication()
        if (current != null && current !== app) init(current)
        return app ?: throw NullPointerException("Utils should be initialized in application")
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun currentApplication(): Application? = try {
        Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as? Application
    } catch (e: Exception) {
        null
    }
}
