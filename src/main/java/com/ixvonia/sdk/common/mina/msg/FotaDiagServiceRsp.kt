/*
 * Service-status diagnostic reply that splits its text payload into the PPPCONNECT, SOCKET and
 * LOGIN values.
 */
package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.utils.StringUtils

class FotaDiagServiceRsp(data: String) : FotaDiagRsp() {
    var pppconnect: String? = null      // 数据类型 - String 描述 - PPP连接成功(ping和服务器连接)（无网络状态，无sim，无网卡注册，无网络在线方式检查）
    var socket: String? = null          // 数据类型 - String 描述 - 与服务器socket是连接
    var login: String? = null           // 数据类型 - String 描述 - 与服务器连接已经登陆
    override fun toString(): String {
        return "FotaDiagServiceRsp [PPPCONNECT=$pppconnect, SOCKET=$socket, LOGIN=$login]"
    }
    init{
        val map = StringUtils.parseParams(data)
        // If parseParams returns null, or a key is missing from the map, the matching field stays
        // null.
        map?.let{
            pppconnect  = map["PPPCONNECT"];
            socket      = map["SOCKET"];
            login       = map["LOGIN"];
        }
    }
}
