package com.ixvonia.ui.common.util

import com.ixvonia.ui.common.socket.SocketClientWrap

/** What the app's device connections report. */
object SocketUtils {

    /**
     * The imei of the device the app is connected to right now over the local Wi-Fi socket, or
     * else over Bluetooth; null when neither channel is connected.
     */
    @JvmStatic
    fun getConnectedDeviceImei(): String? {
        for (channel in arrayOf("SOCKET_CHANNEL_LOCAL", "BLE_CHANNEL_LOCAL")) {
            if (SocketClientWrap.isConnected(channel)) return SocketClientWrap.getDeviceId(channel)
        }
        return null
    }
}
