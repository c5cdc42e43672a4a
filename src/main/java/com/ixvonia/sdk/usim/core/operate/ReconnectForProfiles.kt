/*
 * Returns the Boolean from reconnectSim() unchanged.
 */
package com.ixvonia.sdk.usim.core.operate

private suspend fun TYBLEOperate.reconnectForProfiles(): Boolean {
    return reconnectSim()
}
