/*
 * Subscribes a callback to Bluetooth connection states from SocketClientWrap, suspending while the
 * flow is collected.
 */
package com.ixvonia.ui.common.base

import com.ixvonia.sdk.common.socket.bt.BleConnectState
import com.ixvonia.ui.common.socket.SocketClientWrap

suspend fun collectBleState(processor: suspend (BleConnectState) -> Unit) {
    SocketClientWrap.getBleStateTransmitterFromBleConnect().collect(BleStateCollector(processor))
}
