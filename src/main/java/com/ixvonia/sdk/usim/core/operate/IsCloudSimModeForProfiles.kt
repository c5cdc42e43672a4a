/*
 * Same non-suspending pass-through to isCloudSimMode() as the eid variant.
 */
package com.ixvonia.sdk.usim.core.operate

private fun TYBLEOperate.isCloudSimModeForProfiles(): Boolean {
    return isCloudSimMode()
}
