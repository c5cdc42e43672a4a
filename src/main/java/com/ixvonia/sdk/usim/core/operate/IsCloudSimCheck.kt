/*
 * Reports whether cloud SIM mode is active by delegating to isCloudSimMode.
 */
package com.ixvonia.sdk.usim.core.operate

internal suspend fun TYBLEOperate.isCloudSimCheck(): Boolean {
    return isCloudSimMode()
}
