package com.ixvonia.sdk.socket.bean.response

import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayScan

/**
 * wifi scan list
 */
data class RelayWifiScanListRsp(
    val wifiList: MutableList<GetWiFiRelayScan.WifiRelayScan>?,
    val wiFiKeyState: Int
) : SocketDataBaseRsp()
