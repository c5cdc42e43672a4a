/*
 * Watches connectivity and asks AwsReconnect to reconnect whenever a network becomes available.
 * initNetworkCallback stores the application, resolves the ConnectivityManager once and removes
 * any earlier callback. It then registers a single, reused NetworkAvailableCallback. onAvailable
 * calls reconnectAws, which works only after an application has been stored and otherwise just
 * logs. All state lives in the singleton's fields, so calling init again re-registers the same
 * callback instead of adding another.
 */
package com.ixvonia.sdk.tracker

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import com.ixvonia.sdk.tracker.log.LogLevel
import com.ixvonia.sdk.tracker.mqtt.reconnect.AwsReconnect

object AwsNetworkMonitor : TrackerBase() {
    private var connectivityManager: ConnectivityManager? = null
    private var application: Application? = null
    private var callback: NetworkAvailableCallback? = null

    fun reconnectAws() {
        when {
            application != null -> AwsReconnect.reconnectAws(application!!)
            else -> {
                this.logNotInitialized()
            }
        }
    }

    fun initNetworkCallback(application: Application) {
        this.application = application
        // The manager is looked up only on the first call, so a later call with another
        // Application keeps the first manager.
        if (this.connectivityManager == null) {
            val manager = this.application?.getSystemService(Context.CONNECTIVITY_SERVICE)
            this.connectivityManager = if (manager is ConnectivityManager) {
                manager
            } else {
                null
            }
        }

        // Unregistering first lets init be called repeatedly, because registering a callback that
        // is already registered throws.
        callback?.let { callback ->
            try {
                connectivityManager?.unregisterNetworkCallback(callback)
            } catch (e: IllegalArgumentException) {
                // The callback was never registered, so there is nothing to unregister.
            }
        }


        if (callback == null) {
            callback = NetworkAvailableCallback()
        }

        callback?.let {
            try {
                val networkRequest = NetworkRequest.Builder().apply {
                    // setIncludeOtherUidNetworks exists only from API 31, so older devices use the
                    // default request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        setIncludeOtherUidNetworks(true)
                    }
                }

                connectivityManager?.registerNetworkCallback(networkRequest.build(), callback!!)
            } catch (e: Exception) {
                // Exceptions without a message are swallowed without a log line.
                e.message?.let { message ->
                    log(LogLevel.ERROR, AwsNetworkMonitor::class.java.simpleName, message, e)
                }
            }
        }
    }

    private class NetworkAvailableCallback : ConnectivityManager.NetworkCallback() {
        /**
         * The system can call this for each matching network that comes up, so one connectivity
         * change may trigger several reconnect attempts.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            ClassLogger.logForClass(AwsNetworkMonitor::class.java, "getSimpleName(...)", LogLevel.INFO, "网络状态 -> 可用")
            AwsNetworkMonitor.reconnectAws()
        }
    }

    private fun logNotInitialized() {
        ClassLogger.logForClass(
            AwsNetworkMonitor::class.java, "getSimpleName(...)", LogLevel.INFO,
            "应用未初始化，无法重新连接AWS"
        )
    }

}
