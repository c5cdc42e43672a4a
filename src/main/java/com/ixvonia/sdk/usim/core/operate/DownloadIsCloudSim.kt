package com.ixvonia.sdk.usim.core.operate

/**
 * Checks whether the card is in cloud SIM mode before a download operation.
 */
internal suspend fun downloadIsCloudSim(operate: TYBLEOperate): Boolean {
    // Returns isCloudSimMode's result unchanged, adding no checks of its own.
    return operate.isCloudSimMode()
}
