/*
 * Passes url and operate straight to a setUpdatePatchUrl call on the receiver, as an internal
 * suspend entry point.
 */
package com.ixvonia.sdk.usim.core.operate

internal suspend fun TYMixOperate.setUpdatePatchUrl(url: String, operate: String) {
    setUpdatePatchUrl(url, operate)
}
