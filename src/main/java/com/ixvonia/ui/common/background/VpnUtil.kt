package com.ixvonia.ui.common.background

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixvonia.sdk.utils.Utils

/**
 * VPN state of the active network: 0 no VPN, 1 a VPN over a Wi-Fi or mobile transport, 2 a VPN
 * whose transport is not reported.
 */
object VpnUtil {

    fun getVpnStatus(): Int {
        val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return 0
        val capabilities = cm.getNetworkCapabilities(network) ?: return 0
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return 0
        return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        ) 1 else 2
    }
}
