package com.ixvonia.ui.common.socket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.utils.WifiUtil

/**
 * Watches the Wi-Fi network state broadcast. The listener given to begin hears whether Wi-Fi is
 * connected (onStateChange) and, on each connection, the SSID of the joined network
 * (onNetChange). The broadcast is sticky, so the current state arrives right after begin.
 * unregisterListener stops the watching.
 */
class WifiListener(private val context: Context) {
    private var mWifiStateListener: WifiStateListener? = null
    private var registered = false
    private var lastConnected: Boolean? = null

    private val mWifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                return
            }
            val netInfo: NetworkInfo? = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
            when (netInfo?.state) {
                NetworkInfo.State.CONNECTED -> onWifiState(true)
                NetworkInfo.State.DISCONNECTED -> onWifiState(false)
                else -> ULog.d("WifiListener network state = ${netInfo?.state}")
            }
        }
    }

    private fun onWifiState(connected: Boolean) {
        // The broadcast repeats the same state several times; only changes are passed on.
        if (lastConnected == connected) {
            return
        }
        lastConnected = connected
        mWifiStateListener?.onStateChange(connected)
        if (connected) {
            mWifiStateListener?.onNetChange(WifiSSIDInfo(WifiUtil.getCurWifiSSID(context)))
        }
    }

    fun begin(listener: WifiStateListener) {
        mWifiStateListener = listener
        if (registered) {
            return
        }
        lastConnected = null
        context.registerReceiver(mWifiReceiver, IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        registered = true
    }

    fun unregisterListener() {
        if (registered) {
            context.unregisterReceiver(mWifiReceiver)
            registered = false
        }
        mWifiStateListener = null
    }

    /**
     * The Wi-Fi network joined; ssid is null when it cannot be read.
     */
    data class WifiSSIDInfo(val ssid: String?)

    interface WifiStateListener {
        fun onStateChange(connected: Boolean?) {}
        fun onNetChange(networkInfo: WifiSSIDInfo) {}
    }
}
