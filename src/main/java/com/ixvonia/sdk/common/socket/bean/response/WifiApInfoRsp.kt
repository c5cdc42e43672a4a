package com.ixvonia.sdk.common.socket.bean.response

/** The hotspots the router broadcasts, read over the socket (band 0: 5 GHz, 1: 2.4 GHz). */
data class WifiApInfoRsp(val wiFiInfo: List<WifiApInfo>? = null) : SocketDataBaseRsp() {
    data class WifiApInfo(val band: Int? = null, val ssid: String? = null, val passphrase: String? = null)
}
