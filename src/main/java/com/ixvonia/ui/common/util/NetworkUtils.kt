package com.ixvonia.ui.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.ixvonia.sdk.utils.Utils
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * Network state: whether a network is connected, whether a host answers ping, and connectivity
 * change callbacks (delivered on the main thread).
 */
object NetworkUtils {

    enum class NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_CELLULAR,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    interface OnNetworkStatusChangedListener {
        fun onDisconnected()

        fun onConnected(networkType: NetworkType?)
    }

    private val listeners = CopyOnWriteArraySet<OnNetworkStatusChangedListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: ConnectivityManager.NetworkCallback? = null

    private fun connectivityManager(): ConnectivityManager =
        Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** True when the active network is connected. */
    @JvmStatic
    fun isConnected(): Boolean {
        val cm = connectivityManager()
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Sends one ping to [host] and waits up to a few seconds for the answer. Blocks the calling
     * thread; false when the host does not answer or ping cannot run.
     */
    @JvmStatic
    fun isAvailableByPing(host: String): Boolean {
        return try {
            val process = ProcessBuilder("ping", "-c", "1", "-w", "1", host)
                .redirectErrorStream(true)
                .start()
            if (!process.waitFor(5, TimeUnit.SECONDS)) {
                process.destroy()
                false
            } else {
                process.exitValue() == 0
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun networkType(capabilities: NetworkCapabilities?): NetworkType {
        capabilities ?: return NetworkType.NETWORK_NO
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK_CELLULAR
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    /** Adds a listener; the system callback is registered with the first one. */
    @JvmStatic
    @Synchronized
    fun registerNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener?) {
        listener ?: return
        listeners.add(listener)
        if (callback != null) return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val type = networkType(connectivityManager().getNetworkCapabilities(network))
                mainHandler.post { listeners.forEach { it.onConnected(type) } }
            }

            override fun onLost(network: Network) {
                mainHandler.post { listeners.forEach { it.onDisconnected() } }
            }
        }
        try {
            connectivityManager().registerDefaultNetworkCallback(networkCallback)
            callback = networkCallback
        } catch (e: Exception) {
            callback = null
        }
    }

    /** Removes a listener; the system callback is dropped with the last one. */
    @JvmStatic
    @Synchronized
    fun unregisterNetworkStatusChangedListener(listener: OnNetworkStatusChangedListener?) {
        listener ?: return
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            callback?.let {
                try {
                    connectivityManager().unregisterNetworkCallback(it)
                } catch (e: Exception) {
                    // already unregistered
                }
            }
            callback = null
        }
    }
}
