/*
 * Connects with the current cardInfo; if it is null, connectSim receives two nulls.
 */
package com.ixvonia.sdk.usim.core.operate

private suspend fun TYBLEOperate.connectWithCurrentCardInfo(): Boolean {
    return connectSim(cardInfo?.bleName, cardInfo?.pin)
}
