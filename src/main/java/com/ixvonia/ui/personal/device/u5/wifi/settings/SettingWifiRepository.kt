/*
 * Sends a new SSID, password and band or channel to the device by socket or HTTP, and reads the
 * current Wi-Fi details over HTTP. Socket calls return nothing, while HTTP calls report through
 * optional callbacks.
 */
package com.ixvonia.ui.personal.device.u5.wifi.settings

import com.google.gson.JsonObject
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetConnectedWiFiInfoRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.personal.device.u5.wifi.info.WifiInfoRepository

object SettingWifiRepository : BaseRepository() {

    fun setWifiInfo(ssid: String, password: String, band: String) {

        val jsonObject = JsonObject()
        jsonObject.addProperty("ssid_submit", ssid)
        jsonObject.addProperty("password_submit", password)
        // band must be an integer string such as "1"; any other value makes toInt throw
        // NumberFormatException before a message is sent.
        jsonObject.addProperty("channel_submit", band.toInt())
        val sendData = SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_SET_WIFI_AP_INFO_REQ, jsonObject)
        SocketClientWrap.sendMessage(sendData)
    }

    fun setWifiInfoByHttp(ssid: String, password: String,channel:String, success: ((Any) -> Unit)? = null,
                          error: ((ResponseThrowable) -> Unit)? = null) {

        // The fourth argument is always the fixed string "2"; only ssid, password and channel come
        // from the caller.
        val client = ClientManager.getWifiClient().setConnectedWifiInfo(ssid,password,channel,"2",
            {

                // The result is passed on untyped, unlike in getWifiInfoByHttp.
                success?.invoke(it)
            },
            {

                error?.invoke(it)
            })

        getNetClients().add(client)
    }

    fun getWifiInfoByHttp(success: ((GetConnectedWiFiInfoRsp) -> Unit)? = null,
                          error: ((ResponseThrowable) -> Unit)? = null) {

        val client = ClientManager.getWifiClient().getConnectedWifiInfo(
            {

                success?.invoke(it as GetConnectedWiFiInfoRsp)
            },
            {

                error?.invoke(it)
            })

        // The client is added to WifiInfoRepository's client list, not to this object's own list.
        WifiInfoRepository.getNetClients().add(client)
    }
}
