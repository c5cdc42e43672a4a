package com.ixvonia.sdk.usim.core.operate

/**
 * Passes null for both arguments of setUpdatePatchUrl2.
 */
internal suspend fun TYBLEOperate.setUpdatePatchUrlResume(): Any? = setUpdatePatchUrl2(null, null)
