/*
 * Handles each Boolean from a BLE state flow: a false value logs, clears eid and, if not already
 * STANDBY, sets STANDBY and notifies the listener with 0.
 */
package com.ixvonia.sdk.usim.core.operate

import com.ixvonia.sdk.usim.core.ble.SimBleState

import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理蓝牙状态监控
 */
internal class BleStateCollector(
    private val operate: TYBLEOperate
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            //如果状态断开，要变成standby
            operate.bleLogger?.log("TYBLEOperate state=$value disconnect", 4, false)
            operate.eid = null
            // This check keeps repeated false values from notifying the listener more than once.
            if (operate.bleState != SimBleState.STANDBY) {
                operate.bleState = SimBleState.STANDBY
                operate.simBleListener?.bleState(0)
            }
        }
    }
}
