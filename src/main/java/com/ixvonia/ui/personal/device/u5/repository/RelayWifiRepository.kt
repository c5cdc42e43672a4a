/*
 * Wraps each relay-WiFi operation in two forms: an HTTP form and a socket form. The HTTP form
 * calls ClientManager's WiFi client and turns the raw response into a typed bean with GsonUtils
 * (via toString) before passing it to optional callbacks. The socket form builds a JsonObject
 * payload, wraps it with a SocketProtocolCode in SocketClientWrap.assembleSendData and sends it,
 * returning nothing. Every HTTP call's returned handle is added to netClients, inherited from
 * BaseRepository.
 */
package com.ixvonia.ui.personal.device.u5.repository

import com.google.gson.JsonObject
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayAdded
import com.ixvonia.sdk.client.wif.entity.GetWiFiRelayScan
import com.ixvonia.sdk.client.wif.entity.SetWiFiRelayActionRsp
import com.ixvonia.sdk.client.wif.entity.SetWifiRelayRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

class RelayWifiRepository : BaseRepository() {

    /**
     * Both callbacks are optional; if success is null the parsed bean is built and then dropped. A
     * parse failure here is not caught, unlike the scan-list request.
     */
    fun setWifiRelayStatusByHttp(status: Int, success: ((SetWifiRelayRsp) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        netClients.add(ClientManager.getWifiClient().setWifiRelayStatus(status, { it ->
            success?.invoke(GsonUtils.fromJson(it.toString(), SetWifiRelayRsp::class.java))
        }, { throwable ->
            error?.invoke(throwable)
        }))

    }

    /**
     * Sends the status under the JSON key "status" and waits for no reply; whoever needs the
     * outcome must get it from the socket traffic.
     */
    fun setWifiRelayStatus(status: Int) {
        val any = JsonObject()
        any.addProperty("status", status)
        val bean = SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_SET_RELAY_WIFI_SWITCH_STATUS_REQ, any)
        SocketClientWrap.sendMessage(bean)
    }


    /**
     * This is the only HTTP method that guards parsing. If GsonUtils throws, the error is logged
     * and neither success nor error is called, so the caller gets no callback at all.
     */
    fun getWifiRelayScanListByHttp(success: ((GetWiFiRelayScan) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        netClients.add(ClientManager.getWifiClient().getWifiRelayScan({ it ->
            try {
                success?.invoke(GsonUtils.fromJson(it.toString(), GetWiFiRelayScan::class.java))
            } catch (e: Exception) {
                ULog.e("getWifiRelayScanError", e)
            }


        }, { throwable ->
            error?.invoke(throwable)
        }))
    }

    /**
     * The request has no payload, so assembleSendData is called with the protocol code alone.
     */
    fun getWifiRelayScanList() {
        SocketClientWrap.sendMessage(SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_QUERY_SCAN_WIFI_LIST_REQ))
    }

    fun getWifiRelayAddedListByHttp(success: ((GetWiFiRelayAdded) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        netClients.add(ClientManager.getWifiClient().getWifiRelayAdded({ it ->
            success?.invoke(GsonUtils.fromJson(it.toString(), GetWiFiRelayAdded::class.java))
        }, { throwable ->
            error?.invoke(throwable)
        }))
    }

    fun getWifiRelayAddedList() {
        SocketClientWrap.sendMessage(SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_QUERY_ADDED_WIFI_LIST_REQ))
    }

    /**
     * The arguments are passed by position, in this order, to setWifiRelayAction, so the order of
     * the parameters must match that method's signature.
     */
    fun operateRelayWifiByHttp(manual: Int /*0 自动解析WiFi、1手动输入*/, action: Int, encryption: Int?, mac: String?, ssid_submit: String?, ssid_hex_submit: String?, password_submit: String?, success: ((SetWiFiRelayActionRsp) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        netClients.add(ClientManager.getWifiClient().setWifiRelayAction(manual, action, encryption, mac, ssid_submit, ssid_hex_submit, password_submit, { it ->
            success?.invoke(GsonUtils.fromJson(it.toString(), SetWiFiRelayActionRsp::class.java))
        }, { throwable ->
            error?.invoke(throwable)
        }))
    }

    /**
     * The same operation as operateRelayWifiByHttp, but the socket payload uses the keys ssid,
     * ssidHex and password instead of the *_submit parameter names.
     */
    fun operateRelayWifi(manual: Int /*0 自动解析WiFi、1手动输入*/, action: Int, encryption: Int?, mac: String?, ssid: String?, ssidHex: String?, password: String?) {
        val any = JsonObject()
        any.addProperty("manual", manual)
        any.addProperty("action", action)
        // Gson's addProperty stores a null Number or String as JSON null, so every key is present
        // in the payload even when its argument is null.
        any.addProperty("encryption", encryption)
        any.addProperty("mac", mac)
        any.addProperty("ssid", ssid)
        any.addProperty("ssidHex", ssidHex)
        any.addProperty("password", password)
        val bean = SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_OPERATE_RELAY_WIFI_REQ, any)
        SocketClientWrap.sendMessage(bean)

    }
}
