package com.ixvonia.sdk.common.socket.bean.response

/**
 * Data of the device network status reply (CMD_QUERY_DEVICE_NETWORK_STATUS_REQ).
 */
data class NetworkStatusRsp(
    val wiFiRelayStatus: Int? = null,
    val wifiSignalLevel: String? = null,
    val wifiStatus: Int? = null,
    val wifiSsid: String? = null,
    val vsimStatus: Int? = null,
    val physimStatus: Int? = null,
    val simConnected: String? = null,
    val simRegRat: String? = null,
    val simRegSignalLevel: Int? = null,
    val netActive: Int? = null,
    val connectedDevicesCount: Int? = null,
    val rsimDataUsageMonth: String? = null,
    val rsimDataUsageMonthUnit: String? = null,
) : SocketDataBaseRsp()
