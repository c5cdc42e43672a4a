/*
 * Sends the 5G switch commands for the device. The status query and one way of setting the switch
 * go out as socket messages built by SocketClientWrap, and their replies are not returned here.
 * The other way of setting the switch is an HTTP call through the wifi client, with optional
 * callbacks.
 */
package com.ixvonia.ui.personal.device.u5.network_5g

import com.google.gson.JsonObject
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetSettingInfoRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

object Network5GRepository : BaseRepository() {

    //发送socket指令查询5g网络开关状态
    fun query5GSwitchStatus(){
        val sendData = SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_QUERY_5G_SWITCH_REQ)
        SocketClientWrap.sendMessage(sendData)
    }

    //发送http请求设置5g网络开关状态
    fun set5GSwitchStatusByHttp(status: String, success: ((GetSettingInfoRsp) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null){
        // The call is added to getNetClients(). The success callback casts the response to
        // GetSettingInfoRsp, and when a callback is null its outcome is dropped.
        getNetClients().add(ClientManager.getWifiClient().set5GSwitchStatus(status, success = {
            success?.invoke(it as GetSettingInfoRsp)
        }, error = {
            error?.invoke(it)
        }))
    }

    //发送socket指令设置5g网络开关状态
    fun set5GSwitchStatus(status: Int){
        // The payload has one field, status, holding the value as given; for example, 1 gives
        // {"status":1}.
        val params = JsonObject().apply {
            addProperty("status",status)
        }
        val sendData = SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_SET_5G_SWITCH_REQ,params)
        SocketClientWrap.sendMessage(sendData)
    }
}
