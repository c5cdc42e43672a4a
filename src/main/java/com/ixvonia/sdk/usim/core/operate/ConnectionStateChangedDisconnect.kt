/*
 * Handles a disconnect report. While Bluetooth stays enabled, it is ignored if cloud-SIM mode is
 * on or a connection is in progress. Otherwise the state returns to standby, the listener gets 0,
 * and a waiting state continuation resumes with the given Bluetooth state.
 */
package com.ixvonia.sdk.usim.core.operate

import com.ixvonia.sdk.usim.core.ble.BTStateEnum
import com.ixvonia.sdk.usim.core.ble.BleHelper
import com.ixvonia.sdk.usim.core.ble.SimBleState
import kotlin.coroutines.resume

internal class ConnectionStateChangedDisconnect(private val operate: TYBLEOperate, private val btState: BTStateEnum) {
    suspend fun execute() {
        if (operate.isCloudSimMode() && BleHelper.isBluetoothEnabled()) return
        val isConnecting = operate.bleState == SimBleState.CONNECTING
        if (isConnecting && BleHelper.isBluetoothEnabled()) return
        operate.bleLogger?.log("TYBLEOperate onConnectionStateChange BT_CONNECT_DISCONNECT isConnecting=$isConnecting", 4, false)
        operate.bleState = SimBleState.STANDBY
        operate.simBleListener?.bleState(0)
        operate.bleStateContinuation?.let { if (it.isActive) it.resume(btState) }
    }
}
