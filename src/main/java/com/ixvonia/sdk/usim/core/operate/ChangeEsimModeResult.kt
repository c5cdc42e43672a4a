/*
 * Suspends on changeEsimMode() and returns its Boolean result unchanged.
 */
package com.ixvonia.sdk.usim.core.operate

private suspend fun TYBLEOperate.changeEsimModeResult(): Boolean {
    return changeEsimMode()
}
