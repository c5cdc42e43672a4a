package com.ixvonia.sdk.common.socket.bean.response

/**
 * Clients connected to the device's hotspot, read over the socket.
 */
data class ConnectedDeviceRsp(
    val wiFiClientLists: MutableList<ConnectedDevice>? = null
) : SocketDataBaseRsp() {
    /**
     * apOp 0 = 2.4G, any other value = 5G.
     */
    data class ConnectedDevice(
        val mac: String = "",
        val apOp: Int? = null
    )
}
