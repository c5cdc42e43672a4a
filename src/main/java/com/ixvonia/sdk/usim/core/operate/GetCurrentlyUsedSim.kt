/*
 * Connects the SIM with cardInfo's bleName and pin, both null without cardInfo.
 */
package com.ixvonia.sdk.usim.core.operate

internal suspend fun TYBLEOperate.getCurrentlyUsedSim(): Boolean {
    return connectSim(cardInfo?.bleName, cardInfo?.pin)
}
