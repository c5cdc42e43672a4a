package com.ixvonia.sdk.usim.core.operate

/**
 * Reconnects the SIM before a disable operation.
 */
internal suspend fun disableConnectResult(operate: TYBLEOperate): Boolean {
    // Returns reconnectSim's result unchanged, adding no checks of its own.
    return operate.reconnectSim()
}
