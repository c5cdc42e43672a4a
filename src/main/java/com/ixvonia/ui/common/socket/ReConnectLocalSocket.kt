/*
 * Reconnects the local socket client to the Wi-Fi gateway address whenever the local socket
 * channel is not connected.
 */
package com.ixvonia.ui.common.socket

import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.sdk.common.mina.utils.WifiUtil

internal suspend fun reConnectLocalSocket() {
    if(!SocketClientWrap.isConnected("SOCKET_CHANNEL_LOCAL")){
        SocketClientWrap.getLocalSocketClient()?.connectSocket(WifiUtil.getGateWay(BaseApplication.getInstance()))
    }

}
