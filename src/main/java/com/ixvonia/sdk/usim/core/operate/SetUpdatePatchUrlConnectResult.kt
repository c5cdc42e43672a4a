/*
 * Result of reconnecting the SIM, as returned by reconnectSim.
 */
package com.ixvonia.sdk.usim.core.operate

internal suspend fun TYBLEOperate.setUpdatePatchUrlConnectResult(): Boolean = reconnectSim()
