/*
 * Returns whether reconnectSim succeeds after a patch update, as a Boolean.
 */
package com.ixvonia.sdk.usim.core.operate

internal suspend inline fun TYBLEOperate.enableUpdatePatchConnectResult(): Boolean = reconnectSim()
