package com.ixvonia.sdk.common.socket.bean.response

/** The outcome of an action on a relayed Wi-Fi (2 delete, 4 connect), read over the socket; result 0 is success. */
data class RelayWifiActionRsp(val action: Int? = null, val result: Int? = null) : SocketDataBaseRsp()
