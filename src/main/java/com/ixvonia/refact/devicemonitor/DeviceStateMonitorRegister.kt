package com.ixvonia.refact.devicemonitor

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.ixvonia.refact.devicemonitor.monitors.DataConnectionStateMonitorPreVersion

/**
 * Registers the device state monitors of the access service and keeps what they report that is
 * read directly: whether the phone has a connected network.
 */
object DeviceStateMonitorRegister {

    @Volatile
    var isNetworkConnected: Boolean = false
        private set

    private var dataConnectionMonitor: DataConnectionStateMonitorPreVersion? = null

    fun setNetworkConnected(connected: Boolean) {
        isNetworkConnected = connected
    }

    /** Registers the data connection monitor once; it publishes the current state at once. */
    @Suppress("DEPRECATION")
    fun register(context: Context) {
        if (dataConnectionMonitor != null) return
        val monitor = DataConnectionStateMonitorPreVersion()
        dataConnectionMonitor = monitor
        context.applicationContext.registerReceiver(monitor, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun unregister(context: Context) {
        dataConnectionMonitor?.let { context.applicationContext.unregisterReceiver(it) }
        dataConnectionMonitor = null
    }
}
