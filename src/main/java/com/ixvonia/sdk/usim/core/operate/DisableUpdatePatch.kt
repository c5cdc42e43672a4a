/*
 * Suspends until setUpdatePatchEnabled(false) finishes and returns no result.
 */
package com.ixvonia.sdk.usim.core.operate

/**
 * 强制关闭补丁
 */
private suspend fun TYBLEOperate.disableUpdatePatch() {
    setUpdatePatchEnabled(false)
}
