/*
 * Starts an overtime monitor on a named socket channel, keyed by the request's code, and does
 * nothing when the code is null.
 */
package com.ixvonia.ui.personal.device.u5.util

import com.ixvonia.sdk.common.socket.SocketClientFactory
import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.sdk.service.wifi.entity.remote.request.ReqBase

/**
 * The receiver must be a ReqBase, or the cast throws ClassCastException.
 */
fun Any.startOvertimeMonitorIfChannel(curSocketChannel: String,
                                      socketDataRsp: SocketDataBaseRsp){
    (this as ReqBase).code?.also { code ->
        val curChannel= SocketClientFactory.getCurSocketChannel(curSocketChannel)
        // No monitor starts when no channel matches curSocketChannel.
        curChannel?.startOvertimeMonitor(code, socketDataRsp)
    }
}
