/*
 * Binds the whole process to a network when it is Wi-Fi and the device's current gateway equals
 * one fixed address, and unbinds when the bound network is lost. The chosen network is kept in the
 * manager's bindNetwork, and each bind or unbind is posted as true or false on the
 * "networkStateChange" event.
 */
package com.ixvonia.ui.common.background

import android.net.Network
import android.net.NetworkCapabilities
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.sdk.common.mina.utils.WifiUtil

fun BackgroundManager.bindProcessNetworkState(network: Network, isAvailable: Boolean) {
    val networkCapabilities = cm!!.getNetworkCapabilities(network)
    val hasTransportWiFi = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    val gateWay = WifiUtil.getGateWay(app)
    var isGateway = false
    if (gateWay == "192.168.43.1") {
        isGateway = true
    }
    ULog.d("bindProcessNetwork gateWay = $gateWay network = $network bindNetwork = $bindNetwork hasTransportWiFi = $hasTransportWiFi isAvailable = $isAvailable")
    if (hasTransportWiFi == true && isGateway) {
        // This runs whenever the Wi-Fi and gateway checks pass, even when the network is being
        // lost, so socket priority is never reset here.
        SocketClientWrap.channelSocket = SocketClientWrap.ChannelPriority.SOCKET_FIRST
    }
    if (hasTransportWiFi == true && isGateway && isAvailable) {
        bindNetwork = network
        cm!!.bindProcessToNetwork(null)
        cm!!.bindProcessToNetwork(network)
        LiveEventBus.get("networkStateChange", Boolean::class.java).post(true)
    } else if (!isAvailable && bindNetwork == network) {
        cm!!.bindProcessToNetwork(null)
        LiveEventBus.get("networkStateChange", Boolean::class.java).post(false)
    }
}
