/*
 * Returns reconnectSim's Boolean outcome, reconnecting the SIM after OTA and BIP enabling.
 */
package com.ixvonia.sdk.usim.core.operate

internal suspend inline fun TYBLEOperate.enableOtaAndBipConnectResult(): Boolean = reconnectSim()
