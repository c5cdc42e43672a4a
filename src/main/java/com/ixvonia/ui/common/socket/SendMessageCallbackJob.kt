/*
 * Turns a requested channel priority into a concrete channel name and hands the data, error
 * callback and callbacks to SocketClientWrap.sendMessage. The choice depends on whether the
 * current device type is BLE-capable, the local connect mode and whether the local socket is up.
 */
package com.ixvonia.ui.common.socket

import com.ixvonia.sdk.common.socket.Callbacks
import com.ixvonia.ui.common.data.config.WebAppConfig

internal suspend fun sendMessageCallbackJob(channel: SocketClientWrap.ChannelPriority, sendData: Any?, errorCode:((Int)->Unit)?=null,callbacks: Callbacks?){
    //发送消息
    val isSupportBle = WebAppConfig.supportBleTerminalTypes?.let { types ->
        val currentDevice = SocketClientWrap.deviceRepository.queryCurrentDevice()
        // isSupportBle is true only when the type list exists and contains the current device's
        // type; a null list yields false.
        types.any { it == currentDevice?.type }
    } == true
    var realSendChannel =channel
    if(isSupportBle){
        // 如果是支持蓝牙的产品，则sdk内部强制采用socket优先
        realSendChannel = SocketClientWrap.ChannelPriority.SOCKET_FIRST
    }

    val localConnectMode = WifiConnectMonitor.getLocalConnectModeValue()
    val curSocketChannel = if (realSendChannel == SocketClientWrap.ChannelPriority.ONLY_SOCKET) {
        // Only an explicit false selects the remote channel; a null mode, like true, selects the
        // local socket.
        if (localConnectMode == false) {
            "SOCKET_CHANNEL_REMOTE"
        } else {
            "SOCKET_CHANNEL_LOCAL"
        }
    } else if (realSendChannel == SocketClientWrap.ChannelPriority.SOCKET_FIRST) {
        // Here socket-first falls back to BLE whenever the local socket is down, whether or not
        // the device supports BLE. Any other priority goes straight to BLE.
        if (!SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL")) {
            "BLE_CHANNEL_LOCAL"
        } else {
            "SOCKET_CHANNEL_LOCAL"
        }
    } else {
        "BLE_CHANNEL_LOCAL"
    }


    // A global ONLY_BLE setting in channelSocket overrides everything chosen above.
    val realChannel = if (SocketClientWrap.channelSocket == SocketClientWrap.ChannelPriority.ONLY_BLE) {
        "BLE_CHANNEL_LOCAL"
    } else {
        curSocketChannel
    }
    SocketClientWrap.sendMessage(sendData, realChannel , errorCode,callbacks)

}
