/*
 * Queries device home info either over HTTP, passing the parsed response or error to optional
 * callbacks, or over the socket, where the network-status request is only sent and no reply is
 * handled here.
 */
package com.ixvonia.ui.personal.device.base.detail

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.socket.SocketClientWrap

/**
 * Description: The repository for querying device home info.
 */
object DeviceDetailRepository : BaseRepository() {

  fun queryHomeInfoByHttp(success: ((GetHomeInfoRsp)->Unit)? = null, error: ((ResponseThrowable)->Unit)? = null) {
    // The returned client handle is stored in netClients, inherited from BaseRepository.
    netClients.add(ClientManager.wifiClient.getHomeInfo({
      // The cast throws ClassCastException if the response is not a GetHomeInfoRsp.
      val rsp = it as GetHomeInfoRsp
      success?.invoke(rsp)
    }) {
      error?.invoke(it)
    })
  }

  fun queryHomeInfo() {
    SocketClientWrap.sendMessage(
      SocketClientWrap.assembleSendData(
        SocketProtocolCode.CMD_QUERY_DEVICE_NETWORK_STATUS_REQ
      ))
  }

}
