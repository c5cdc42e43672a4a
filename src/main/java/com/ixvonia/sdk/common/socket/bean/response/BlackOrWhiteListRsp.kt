package com.ixvonia.sdk.common.socket.bean.response

/**
 * The device's child network-control lists, read or changed over the socket. result 0 means the
 * change was applied; each entry carries its own result (1 failed, 6 over the limit).
 */
data class BlackOrWhiteListRsp(
    val result: Int? = null,
    val netControl: NetControl? = null
) : SocketDataBaseRsp() {

    data class NetControl(
        val appidList: MutableList<AppEntity>? = null,
        val userUrlList: MutableList<UrlEntity>? = null
    )

    data class AppEntity(
        val appid: String = "",
        val result: Int = 0
    )

    data class UrlEntity(
        val url: String = "",
        val result: Int = 0
    )
}
