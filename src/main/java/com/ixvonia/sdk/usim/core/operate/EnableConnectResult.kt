/*
 * Reports whether the SIM link is restored by delegating to reconnectSim.
 */
package com.ixvonia.sdk.usim.core.operate

internal suspend inline fun TYBLEOperate.enableConnectResult(): Boolean = reconnectSim()
