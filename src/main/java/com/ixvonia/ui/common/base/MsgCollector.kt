/*
 * Forwards each non-null socket response to a suspend callback after a debug log, and drops nulls
 * without logging; the callback runs inline, so it delays the next emission.
 */
package com.ixvonia.ui.common.base

import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp

import kotlinx.coroutines.flow.FlowCollector

/**
 * socket消息收集
 */
internal class MsgCollector(
    private val processor: suspend (SocketDataBaseRsp) -> Unit
) : FlowCollector<SocketDataBaseRsp?> {
    override suspend fun emit(rsp: SocketDataBaseRsp?) {
        if (rsp != null) {
            ULog.d("collect message:$rsp")
            processor(rsp)
        }
    }
}
