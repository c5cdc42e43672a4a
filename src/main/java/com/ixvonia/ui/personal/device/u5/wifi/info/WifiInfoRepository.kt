/*
 * Requests the connected Wi-Fi details from the device, either as a socket message or over HTTP,
 * and switches the Wi-Fi 6 protocol over HTTP. The HTTP methods pass results to optional callbacks
 * and add each returned client to the list from getNetClients.
 */
package com.ixvonia.ui.personal.device.u5.wifi.info

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetConnectedWiFiInfoRsp
import com.ixvonia.sdk.client.wif.entity.SetWiFi6ProtocolStatus
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

object WifiInfoRepository : BaseRepository() {

    /**
     * Only sends the assembled request; no response is returned or handled here.
     */
    fun getWifiInfo() {
        val sendData =
            SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_QUERY_WIFI_AP_INFO_REQ)
        SocketClientWrap.sendMessage(sendData)
    }

    fun getWifiInfoByHttp(success: ((GetConnectedWiFiInfoRsp) -> Unit)? = null,
                          error: ((ResponseThrowable) -> Unit)? = null) {

        val client = ClientManager.getWifiClient().getConnectedWifiInfo(
            {

                // The result is cast without a check, so a result of a different type would throw
                // ClassCastException.
                success?.invoke(it as GetConnectedWiFiInfoRsp)
            },
            {

                error?.invoke(it)
            })

        getNetClients().add(client)
    }

    fun setWifi6ProtocolSwitchByHttp(switchStatus: Int,
                                     success: ((SetWiFi6ProtocolStatus) -> Unit)? = null,
                                     error: ((ResponseThrowable) -> Unit)? = null) {

        val client = ClientManager.getWifiClient().setWifi6ProtocolSwitch(
            switchStatus,
            {
                // The raw result is turned into text and parsed by Gson into
                // SetWiFi6ProtocolStatus before the callback receives it.
                success?.invoke(
                    GsonUtils.fromJson(
                        it.toString(),
                        SetWiFi6ProtocolStatus::class.java
                    )
                )
            },
            {
                error?.invoke(it)
            })

        getNetClients().add(client)
    }

}
