/*
 * Socket response with the scanned relay Wi-Fi entries, which may be null, plus a Wi-Fi key state.
 */
package com.ixvonia.sdk.common.socket.bean.response

import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayScan

data class RelayWifiScanListRsp(
    val wifiList:MutableList<GetWiFiRelayScan.WifiRelayScan>?,
    val wiFiKeyState:Int,
):SocketDataBaseRsp()
