package com.ixvonia.sdk.usim.core.operate

/**
 * Checks whether the card is in cloud SIM mode before a disable operation.
 */
internal suspend fun disableIsCloudSim(operate: TYBLEOperate): Boolean {
    // Returns isCloudSimMode's result unchanged, adding no checks of its own.
    return operate.isCloudSimMode()
}
