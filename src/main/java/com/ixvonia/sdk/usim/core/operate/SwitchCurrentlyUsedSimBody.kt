/*
 * Connects the SIM using cardInfo's BLE name and PIN, either possibly null.
 */
package com.ixvonia.sdk.usim.core.operate

internal suspend fun TYBLEOperate.switchCurrentlyUsedSimBody(): Boolean {
    val btName = cardInfo?.bleName
    val mBlePin = cardInfo?.pin
    return connectSim(btName, mBlePin)
}
