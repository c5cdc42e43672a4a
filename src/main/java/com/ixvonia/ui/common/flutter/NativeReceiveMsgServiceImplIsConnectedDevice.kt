/*
 * Tells flutter whether the device with the given imei is connected, using the service's shared
 * targetConnectImei and connectSocket state. If the socket flag is already set, it is trusted.
 * Otherwise wifi is checked, device info is requested, and the flag is read again after a short
 * wait.
 */
package com.ixvonia.ui.common.flutter

import com.lansatra.api.common.ApiResponse
import com.lansatra.api.common.Message
import com.lansatra.api.common.Result
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.socket.OldLocalSocketSender
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import kotlinx.coroutines.delay

/**
 * Reports to flutter whether the device with the given imei is connected.
 */
suspend fun NativeReceiveMsgServiceImpl.isConnectedDevice(call: Message, result: Result?) {
    val imei = call.arguments["imei"] as String
    // A different imei clears the flag, so another device's connection is not reported for this
    // one.
    if (targetConnectImei != imei) {
        connectSocket = false
    }
    targetConnectImei = imei
    var isConnect = connectSocket
    if (connectSocket) {
        val info = SocketClientWrap.getDeviceId("SOCKET_CHANNEL_LOCAL")
        // With no device id on the local channel yet, device info is requested again while the
        // answer stays true.
        if (info.isNullOrEmpty()) {
            OldLocalSocketSender.getDeviceInfo()
        }
    } else {
        isConnect = WifiUtil.isWifiConnected(app)
        ULog.d("startVpnStatusTimer isWifiConnected = $isConnect")
        if (isConnect) {
            OldLocalSocketSender.getDeviceInfo()
            // give the socket a moment to answer before reading the state
            delay(500L)
            isConnect =
                connectSocket
        }
    }
    val data = hashMapOf<String, Any>(
        "deviceConnectStatus" to isConnect
    )
    result?.complete(ApiResponse.successRes(app, data))
}
