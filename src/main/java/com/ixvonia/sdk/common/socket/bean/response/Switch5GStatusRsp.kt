package com.ixvonia.sdk.common.socket.bean.response

/** The router's 5G switch, read over the socket: 1 on, 0 off. */
data class Switch5GStatusRsp(val status: Int? = null) : SocketDataBaseRsp()
