package com.ixvonia.sdk.usim.core.operate

/**
 * The result comes straight from isCloudSimMode.
 */
public suspend fun TYBLEOperate.isCloudSimCheck(): Boolean {
    return isCloudSimMode()
}
