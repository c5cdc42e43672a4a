/*
 * Connects the SIM using cardInfo's bleName and pin, passing null without cardInfo.
 */
package com.ixvonia.sdk.usim.core.operate

internal suspend inline fun TYBLEOperate.enableSimSwitchByMcc(): Boolean = connectSim(cardInfo?.bleName, cardInfo?.pin)
