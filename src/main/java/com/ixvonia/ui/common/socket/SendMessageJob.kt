/*
 * Chooses a channel name as sendMessageCallbackJob does, but logs the request first and sends with
 * no callbacks. BLE is chosen only for devices whose type is in the BLE-supported list. Example: a
 * non-BLE device asking for SOCKET_FIRST while the local socket is down still gets
 * SOCKET_CHANNEL_LOCAL.
 */
package com.ixvonia.ui.common.socket

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.data.config.WebAppConfig

internal suspend fun sendMessageJob(channel: SocketClientWrap.ChannelPriority, sendData: Any?, errorCode:((Int)->Unit)?=null){
    //发送消息
    val isSupportBle = WebAppConfig.supportBleTerminalTypes?.let { types ->
        val currentDevice = SocketClientWrap.deviceRepository.queryCurrentDevice()
        types.any { it == currentDevice?.type }
    } == true

    ULog.d(
        SocketClientWrap.TAG,
        "start sendMessage channel=$channel isSupportBle=$isSupportBle"
    )

    var realSendChannel = channel
    if (isSupportBle) {
        // 如果是支持蓝牙的产品，则sdk内部强制采用socket优先
        realSendChannel = SocketClientWrap.ChannelPriority.SOCKET_FIRST
    }

    val localConnectMode = WifiConnectMonitor.getLocalConnectModeValue()
    val curSocketChannel= if (realSendChannel== SocketClientWrap.ChannelPriority.ONLY_SOCKET ) {
        // An explicit false selects remote; null or true selects the local socket.
        if(localConnectMode == false){
            "SOCKET_CHANNEL_REMOTE"
        }else{
            "SOCKET_CHANNEL_LOCAL"
        }
    }else if(realSendChannel== SocketClientWrap.ChannelPriority.SOCKET_FIRST){
        if(!SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL")){
            if(isSupportBle){
                "BLE_CHANNEL_LOCAL"
            }else{
                "SOCKET_CHANNEL_LOCAL"
            }
        }else{
            "SOCKET_CHANNEL_LOCAL"
        }
    }else{
        // isSupportBle is always false here, because true would have forced SOCKET_FIRST, so this
        // branch yields SOCKET_CHANNEL_LOCAL.
        if(isSupportBle){
            "BLE_CHANNEL_LOCAL"
        }else{
            "SOCKET_CHANNEL_LOCAL"
        }
    }

    // A global ONLY_BLE setting in channelSocket overrides the channel chosen above.
    val realChannel = if (SocketClientWrap.channelSocket== SocketClientWrap.ChannelPriority.ONLY_BLE){
        "BLE_CHANNEL_LOCAL"
    }else{
        curSocketChannel
    }

    // Callbacks are passed as null here.
    SocketClientWrap.sendMessage(sendData, realChannel , errorCode, null)

}
