/*
 * Writes bytes synchronously over BLE, returning null if the reply takes over three seconds.
 */
package com.ixvonia.sdk.usim.core.operate

import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun TYBLEOperate.writeSyncResult(data: ByteArray): ByteArray? = withTimeoutOrNull(3 * 1000) {
    sharedProfileManager.getNzBleSdk().writeSync(data)
}
