package com.ixvonia.sdk.usim.core.operate

/**
 * Connects to the SIM using the BLE name and PIN of the current card.
 */
internal suspend fun disableSimSwitchByMcc(operate: TYBLEOperate): Boolean {
    val bleName = operate.cardInfo?.bleName
    // Card info is read twice, and a null name or PIN goes to connectSim as is.
    val pin = operate.cardInfo?.pin
    return operate.connectSim(bleName, pin)
}
