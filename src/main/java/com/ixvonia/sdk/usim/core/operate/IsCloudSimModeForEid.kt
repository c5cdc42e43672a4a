/*
 * Returns isCloudSimMode() as is, without suspending.
 */
package com.ixvonia.sdk.usim.core.operate

private fun TYBLEOperate.isCloudSimModeForEid(): Boolean {
    return isCloudSimMode()
}
