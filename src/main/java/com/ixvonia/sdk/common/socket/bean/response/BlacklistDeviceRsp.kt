package com.ixvonia.sdk.common.socket.bean.response

/**
 * Blacklisted clients of the device's hotspot, read over the socket.
 */
data class BlacklistDeviceRsp(
    val wiFiBlackLists: MutableList<BlacklistDevice>? = null
) : SocketDataBaseRsp() {
    /**
     * apOp 0 = 2.4G, any other value = 5G.
     */
    data class BlacklistDevice(
        val mac: String = "",
        val apOp: Int? = null
    )
}
