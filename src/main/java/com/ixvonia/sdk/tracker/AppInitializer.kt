/*
 * Registers app lifecycle tracking, then network monitoring that reconnects AWS.
 */
package com.ixvonia.sdk.tracker

import android.app.Application

object AppInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        AppLifecycleTracker.register(application)
        AwsNetworkMonitor.initNetworkCallback(application)
    }
}
