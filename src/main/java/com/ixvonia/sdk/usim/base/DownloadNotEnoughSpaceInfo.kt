package com.ixvonia.sdk.usim.base

import com.ixvonia.sdk.usim.base.ESimOperations.getProfilesInfo
import com.ixvonia.sdk.usim.core.bean.ProfileInfo

/**
 * Returns the installed profiles, or null when they could not be read.
 */
suspend fun downloadNotEnoughSpaceInfo(): List<ProfileInfo>? {
    val defResult = getProfilesInfo()
    // Any failure reason is dropped here, so callers only see null.
    if (defResult.isSuccess) {
        return defResult.getOrNull()
    }
    return null
}
