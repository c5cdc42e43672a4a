/*
 * Collects socket responses for a given activity and top margin; on each response, emit reads
 * whether the Wi-Fi monitor is in local connect mode.
 */
package com.ixvonia.ui.common.base

import com.ixvonia.sdk.common.socket.bean.response.SocketDataBaseRsp
import com.ixvonia.ui.common.socket.WifiConnectMonitor

import kotlinx.coroutines.flow.FlowCollector

/**
 * 数据异常收集
 */
internal class ExceptionCollector(
    private val activity: QRScanCommonActivity,
    private val topMargin: Int
) : FlowCollector<SocketDataBaseRsp> {
    override suspend fun emit(rsp: SocketDataBaseRsp) {
        // 仅检查连接模式，不做其他处理
        if (WifiConnectMonitor.isLocalConnectMode.value == false) {
        }
    }
}
