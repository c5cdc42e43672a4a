/*
 * Socket response that carries the list of relay Wi-Fi entries already added; the list may be
 * null.
 */
package com.ixvonia.sdk.common.socket.bean.response

import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayAdded

data class RelayWifiAddedListRsp(
    val wifiList:MutableList<GetWiFiRelayAdded.WifiRelayAdded>?
):SocketDataBaseRsp()
