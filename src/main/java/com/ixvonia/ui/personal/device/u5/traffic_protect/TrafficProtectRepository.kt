/*
 * Sends traffic-protection requests to the device. The set request can go over HTTP through
 * ClientManager.wifiClient or as a socket message through SocketClientWrap. The socket methods
 * return nothing, so no result comes back through the call itself.
 */
package com.ixvonia.ui.personal.device.u5.traffic_protect

import com.google.gson.JsonObject
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetSettingInfoRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

object TrafficProtectRepository : BaseRepository() {
    /**
     * 设置省流量模式(http方式)
     */
    fun setTrafficProtectStatusByHttp(
        status: String,
        success: ((GetSettingInfoRsp) -> Unit)? = null,
        error: ((ResponseThrowable)-> Unit)? = null
    ) {
        // The returned handle is added to netClients. The result is cast to GetSettingInfoRsp, and
        // the cast throws ClassCastException for any other type. Both callbacks are optional.
        netClients += ClientManager.wifiClient.setEconomizeDataUsage(
            status,
            {
                val rsp = it as GetSettingInfoRsp
                success?.invoke(rsp)
            },
            {
                error?.invoke(it)
            }
        )
    }

    fun setTrafficProtectStatus(status: String) {
        val reqBody = JsonObject()
        // Body is {"status": status}, with the value sent as a string.
        reqBody.addProperty("status", status)
        SocketClientWrap.sendMessage(
            SocketClientWrap.assembleSendData(
                SocketProtocolCode.CMD_DATA_PROTECT_SWITCH_SET_REQ,
                reqBody
            )
        )
    }

    fun getTrafficProtectStatus() {
        // The get request has only the command code and no body.
        SocketClientWrap.sendMessage(
            SocketClientWrap.assembleSendData(
                SocketProtocolCode.CMD_DATA_PROTECT_SWITCH_GET_REQ
            )
        )
    }
}
