/*
 * Connects through connectSim using the given cardInfo's bleName and pin.
 */
package com.ixvonia.sdk.usim.core.operate

import com.ixvonia.sdk.usim.core.bean.CardInfo

private suspend fun TYBLEOperate.connectWithCardInfo(cardInfo: CardInfo): Boolean {
    return connectSim(cardInfo.bleName, cardInfo.pin)
}
