package com.ixvonia.sdk.common.socket.bean.response

/**
 * SIM state read over the socket. slot: 0 cloud SIM, 1/2 physical SIM slot in use;
 * sim1_exist 1 when a SIM sits in slot 1; pinStatus 1/2 when a PIN/PUK must be entered.
 */
data class SimInfoRsp(
    var slot: Int? = null,
    var sim1_exist: Int? = null,
    var pinStatus: Int? = null
) : SocketDataBaseRsp()
