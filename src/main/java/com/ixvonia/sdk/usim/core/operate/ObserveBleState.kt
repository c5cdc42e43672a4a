/*
 * Collects bleStateFlow into a BleStateCollector for this operate, suspending until the flow ends
 * or is cancelled.
 */
package com.ixvonia.sdk.usim.core.operate

import com.ixvonia.sdk.usim.threeinone.SimBleMonitor

// 处理蓝牙状态监控
private suspend fun TYBLEOperate.observeBleState() {
    SimBleMonitor.bleStateFlow.collect(BleStateCollector(this))
}
