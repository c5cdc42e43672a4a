package com.ixvonia.sdk.usim.core.operate

/**
 * Reconnects the SIM before a download operation.
 */
internal suspend fun downloadConnectResult(operate: TYBLEOperate): Boolean {
    // Returns reconnectSim's result unchanged, adding no checks of its own.
    return operate.reconnectSim()
}
