/*
 * Suspending wrapper that returns the operate object's cloud-SIM mode result.
 */
package com.ixvonia.sdk.usim.core.operate

internal class CloudSimCheck(private val operate: TYBLEOperate) {
    suspend fun execute(): Boolean = operate.isCloudSimMode()
}
