package com.ixvonia.sdk.socket.bean.response

import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayScan
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp

/**
 * wifi scan list
 */
data class RelayWifiScanListRsp(
    val wifiList: MutableList<GetWiFiRelayScan.WifiRelayScan>?,
    val wiFiKeyState: Int
) : SocketDataBaseRsp()
