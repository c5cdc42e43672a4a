package com.ixvonia.sdk.usim.core.operate

/**
 * A null cardInfo passes a null name and pin to connectSim.
 */
public suspend fun TYBLEOperate.switchCurrentlyUsedSimBody(): Boolean {
    val btName = cardInfo?.bleName
    val mBlePin = cardInfo?.pin
    return connectSim(btName, mBlePin)
}
