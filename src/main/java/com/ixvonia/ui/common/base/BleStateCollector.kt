/*
 * Adapts a suspend callback into a Flow collector for Bluetooth connection states; each non-null
 * state is passed on and nulls are skipped.
 */
package com.ixvonia.ui.common.base

import com.ixvonia.sdk.common.socket.bt.BleConnectState

import kotlinx.coroutines.flow.FlowCollector

/**
 * 蓝牙连接状态收集
 */
internal class BleStateCollector(
    private val processor: suspend (BleConnectState) -> Unit
) : FlowCollector<BleConnectState?> {
    override suspend fun emit(state: BleConnectState?) {
        if(state != null) processor(state)
    }
}
