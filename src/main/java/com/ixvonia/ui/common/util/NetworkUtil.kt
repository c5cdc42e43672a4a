/*
 * Answers connectivity questions from the active network's capabilities, read through the app
 * context from Utils.getApp(); isAvailableNetworkByPing adds a ping of the backend host on top of
 * the transport check.
 */
package com.ixvonia.ui.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.Utils
import java.net.URL

/**
 * 判断网络是否可用.
 */
object NetworkUtil {

    fun isAvailableNetwork(): Boolean {
        val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false

        val capabilities = cm.getNetworkCapabilities(network) ?: return false

        // Only the transport type counts: Wi-Fi, cellular or Ethernet give true, and any other
        // transport gives false.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }


    /**
     * The active network's transport: 1 Wi-Fi, 2 cellular, 0 none or any other transport.
     */
    fun getNetwork(): Int {
        val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return 0
        val capabilities = cm.getNetworkCapabilities(network) ?: return 0
        // Wi-Fi is tested first, so a network reporting both transports gives 1; Ethernet gives 0
        // here even though isAvailableNetwork treats it as connected.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            else -> 0
        }
    }

    suspend fun isAvailableNetworkByPing(): Boolean {
        val isConnected = isAvailableNetwork()
        // Returns early so that no ping runs without a usable transport; the ping target is the
        // host part of ServiceEnvironment.BASE_URL.
        if (isConnected.not()) return false
        val url = URL(ServiceEnvironment.BASE_URL)
        val host = url.host
        val isAvailableByPing = NetworkUtils.isAvailableByPing(host)
        ULog.d("isConnected=$isConnected isAvailableByPing=$isAvailableByPing host=$host")
        return isConnected && isAvailableByPing
    }
}
