/*
 * Logs each value emitted on a socket flow with its class name, then hands it to the service's
 * handleSocketResponse, null included.
 */
package com.ixvonia.ui.common.flutter

import com.ixvonia.log.ULog

import kotlinx.coroutines.flow.FlowCollector

class SocketResponseCollector(private val service:NativeReceiveMsgServiceImpl) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        ULog.d("收到socket 回调消息: ${value?.javaClass?.simpleName}, $value")
        service.handleSocketResponse(value)
    }
}
