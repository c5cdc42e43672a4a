package com.ixvonia.ui.common.util

import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor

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

    /**
     * true when the app reaches the device [imei] now: the phone is on a device's Wi-Fi and the
     * local socket names no other device (it forgets the id when it closes after its quiet time),
     * or a local channel is connected to it.
     */
    @JvmStatic
    fun checkConnect(imei: String?): Boolean {
        if (imei.isNullOrEmpty()) return false
        return (WifiConnectMonitor.isLocalConnectMode.value == true &&
            SocketClientWrap.getDeviceId("SOCKET_CHANNEL_LOCAL").let { it.isNullOrEmpty() || it == imei }) ||
            getConnectedDeviceImei() == imei
    }
}
