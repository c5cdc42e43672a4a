package com.ixvonia.sdk.usim.core.operate

/**
 * The result comes straight from reconnectSim.
 */
public suspend fun TYBLEOperate.setUpdatePatchUrlConnectResult(): Boolean = reconnectSim()
