/*
 * Fetches home info two ways: over HTTP through the wifi client, handing the result to optional
 * callbacks, or by sending a network-status query command through the socket wrapper.
 */
package com.ixvonia.ui.personal.device.u5.detail

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

object DeviceDetailRepository : BaseRepository() {

    fun queryHomeInfoByHttp(success: ((GetHomeInfoRsp) -> Unit)? = null, error: ((ResponseThrowable) -> Unit)? = null) {
        // Null callbacks simply drop the outcome, and the HTTP request handle is added to the base
        // repository's client list.
        getNetClients().add(
                ClientManager.getWifiClient().getHomeInfo({
                    success?.invoke(it as GetHomeInfoRsp)
                }, {
                    error?.invoke(it)
                })
        )
    }

    fun queryHomeInfo() {
        val msg = SocketClientWrap.assembleSendData(SocketProtocolCode.CMD_QUERY_DEVICE_NETWORK_STATUS_REQ)
        SocketClientWrap.sendMessage(msg)
    }
}
