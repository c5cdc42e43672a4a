/*
 * Feeds socket responses from SocketClientWrap to a callback through MsgCollector, which logs each
 * response and drops nulls.
 */
package com.ixvonia.ui.common.base

import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.ui.common.socket.SocketClientWrap

/**
 * 消息响应
 */
suspend fun collectMsg(processor: suspend (SocketDataBaseRsp) -> Unit) {
    SocketClientWrap.getMsgTransmitterFromSocket().collect(MsgCollector(processor))
}
