package com.ixvonia.sdk.usim.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.ixvonia.sdk.tracker.util.Utils
import com.ixvonia.sdk.usim.core.callback.NetworkCallback

object NetworkUtil {

    /**
     * True when the active network has internet capability and has been validated.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * Reports changes of the default network to callback: onAvailable when a network comes up,
     * onUnavailable when it is lost or none can be found. The registration lasts for the process.
     */
    @JvmStatic
    fun startMonitoring(callback: NetworkCallback) {
        val cm = Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                callback.onAvailable()
            }

            override fun onLost(network: Network) {
                callback.onUnavailable()
            }

            override fun onUnavailable() {
                callback.onUnavailable()
            }
        })
    }

    @JvmStatic
    fun isSimRoute1(simRoute: Int?): Boolean = simRoute == 1

    @JvmStatic
    fun isSimRoute2(simRoute: Int?): Boolean = simRoute == 2

    @JvmStatic
    fun isSimRoute3(simRoute: Int?): Boolean = simRoute == 3
}
